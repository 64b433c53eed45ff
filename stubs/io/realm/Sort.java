// Stand-in for Realm Java (in-memory).
package io.realm;

/**
 * Unlike Realm's Sort, these constants carry no boolean getValue().
 */
public enum Sort { ASCENDING, DESCENDING }
