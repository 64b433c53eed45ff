// Stand-in for Realm Java (in-memory): one store per process shared by all instances; the stored
// object is the managed one. A global reentrant lock is held from beginTransaction to commit.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static final ReentrantLock LOCK = new ReentrantLock();
    private static Context applicationContext;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, null);
    }

    public boolean isInTransaction() {
        return LOCK.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        LOCK.lock();
    }

    public void commitTransaction() {
        LOCK.unlock();
    }

    /**
     * Empty in this stub; in Realm Java, close releases this instance, and any later use of that
     * instance throws.
     */
    public void close() {
    }

    /**
     * Unlike Realm Java, which throws IllegalStateException outside a write transaction, this stub
     * stores the object whether or not a transaction is open.
     */
    public <E> E copyToRealm(E object) {
        synchronized (STORE) {
            store(object, new IdentityHashMap<>());
        }
        return object;
    }

    private static void store(Object object, IdentityHashMap<Object, Boolean> seen) {
        if (seen.put(object, true) != null) return;
        List<Object> rows = STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>());
        if (indexOf(rows, object) < 0) rows.add(object);
        for (Field f : object.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            Object value = RealmQuery.read(object, f);
            if (value instanceof RealmObject) store(value, seen);
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) if (item instanceof RealmObject) store(item, seen);
            }
        }
    }

    private static int indexOf(List<Object> rows, Object object) {
        for (int i = 0; i < rows.size(); i++) if (rows.get(i) == object) return i;
        return -1;
    }

    static void remove(Object object) {
        synchronized (STORE) {
            List<Object> rows = STORE.get(object.getClass());
            int i = rows == null ? -1 : indexOf(rows, object);
            if (i >= 0) rows.remove(i);
        }
    }

    public void delete(Class<?> clazz) {
        synchronized (STORE) {
            STORE.remove(clazz);
        }
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }
}
