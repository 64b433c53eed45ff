#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars (their classes go to target/classes),
# then runs Debian's aapt over src/main/res and the AARs' res/ to make R and the resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
t=target
mkdir -p $t/classes
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$OLDPWD/$aar")
  if [ -f "$d/classes.jar" ]; then (cd $t/classes && jar xf "$OLDPWD/$d/classes.jar"); fi
done
# aapt v1 rejects two aapt2-only forms in the AARs' resources
for f in $t/aar/*/res/layout*/*.xml; do sed -i 's|"@id/|"@+id/|g' "$f"; done
for f in $t/aar/*/res/values/values.xml; do sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$f"; done
S=""; P=""
for d in $t/aar/*; do if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi; done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay --extra-packages ${P#:} -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixviren.ticketspice
EOT
