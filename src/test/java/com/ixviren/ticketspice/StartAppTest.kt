/*
 * Finds the launcher activity through the package manager and draws it at 480 by 800 into a PNG.
 * It asserts nothing, so it fails only if a step throws.
 */
package com.ixviren.ticketspice

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/** Starts the stand-in server and the manifest's launcher activity, and saves target/screen-login.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun start() {
        TestSupport.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<LoginActivity>, launch).setup().get()
        val v = activity.window.decorView
        // Measuring and laying out by hand gives the decor view the bitmap's exact size before it
        // is drawn.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 480, 800)
        val b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        FileOutputStream("target/screen-login.png").use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
