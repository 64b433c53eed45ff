// Stand-in for Realm Java (in-memory).
package io.realm;

import java.util.HashMap;

/**
 * Null keys are accepted here, unlike Realm, which rejects them.
 */
public class RealmDictionary<V> extends HashMap<String, V> {
}
