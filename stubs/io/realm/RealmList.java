// Stand-in for Realm Java (in-memory).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
