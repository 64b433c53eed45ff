// Stand-in for Realm Java (in-memory): filters evaluated over the stored objects on findAll.
// Consecutive conditions are AND-ed, or() splits them, groups nest. Fields are public fields read
// by reflection; a dotted name follows links, a null link giving null.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<E> rows;
    // Each group is a list of OR-ed terms, each term a list of AND-ed conditions.
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private String distinctField;
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static Predicate<Object> matchGroup(List<List<Predicate<Object>>> group) {
        return o -> group.stream().anyMatch(term -> term.stream().allMatch(p -> p.test(o)));
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(p);
        return this;
    }

    /**
     * Field names are checked only when findAll reads a row. A misspelled field therefore gives no
     * error on an empty table, or past a null link. Realm Java rejects an unknown field with
     * IllegalArgumentException as soon as the condition is added.
     */
    private RealmQuery<E> value(String field, Predicate<Object> p) {
        return add(o -> p.test(get(o, field)));
    }

    static Object read(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object o, String path) {
        for (String name : path.split("\\.")) {
            if (o == null) return null;
            try {
                o = read(o, o.getClass().getField(name));
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException("No field " + path + " in " + o.getClass().getName());
            }
        }
        return o;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    private static boolean same(Object v, String value, Case casing) {
        if (casing == Case.INSENSITIVE && v != null && value != null) return ((String) v).equalsIgnoreCase(value);
        return same(v, value);
    }

    /** Numbers by value, nulls first. */
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        @SuppressWarnings("unchecked") Comparable<Object> c = (Comparable<Object>) a;
        return c.compareTo(b);
    }

    private RealmQuery<E> eq(String field, Object value) {
        return value(field, v -> same(v, value));
    }

    private RealmQuery<E> ne(String field, Object value) {
        return value(field, v -> !same(v, value));
    }

    public RealmQuery<E> equalTo(String field, String value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Integer value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Long value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Double value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Date value) { return eq(field, value); }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return value(field, v -> same(v, value, casing));
    }

    public RealmQuery<E> notEqualTo(String field, String value) { return ne(field, value); }
    public RealmQuery<E> notEqualTo(String field, Integer value) { return ne(field, value); }
    public RealmQuery<E> notEqualTo(String field, Long value) { return ne(field, value); }
    public RealmQuery<E> notEqualTo(String field, Boolean value) { return ne(field, value); }
    public RealmQuery<E> notEqualTo(String field, Double value) { return ne(field, value); }
    public RealmQuery<E> notEqualTo(String field, Date value) { return ne(field, value); }

    public RealmQuery<E> notEqualTo(String field, String value, Case casing) {
        return value(field, v -> !same(v, value, casing));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        String needle = casing == Case.SENSITIVE ? value : value.toLowerCase(Locale.ROOT);
        return value(field, v -> v != null
                && (casing == Case.SENSITIVE ? (String) v : ((String) v).toLowerCase(Locale.ROOT)).contains(needle));
    }

    public RealmQuery<E> between(String field, Date from, Date to) {
        return value(field, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> isNull(String field) {
        return value(field, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String field) {
        return value(field, Objects::nonNull);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(matchGroup(groups.pop()));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> distinct(String field) {
        distinctField = field;
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> source;
        synchronized (Realm.STORE) {
            // Copies the rows as they are at call time, so the results do not follow later writes
            // the way Realm Java's auto-updating results do.
            source = new ArrayList<>(rows != null ? rows : (List<E>) Realm.STORE.getOrDefault(clazz, new ArrayList<>()));
        }
        Predicate<Object> p = matchGroup(groups.getLast());
        List<E> out = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        for (E row : source) {
            if (!p.test(row)) continue;
            if (distinctField != null && !seen.add(get(row, distinctField))) continue;
            out.add(row);
        }
        if (sortField != null) {
            out.sort((a, b) -> compare(get(a, sortField), get(b, sortField)) * (sortOrder == Sort.ASCENDING ? 1 : -1));
        }
        return new RealmResults<>(out);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
