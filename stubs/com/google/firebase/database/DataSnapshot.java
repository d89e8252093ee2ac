package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an immutable copy of the data at one place of the tree. Children come in the
 * database's key order: keys that are whole numbers first, by value, then the others.
 */
public class DataSnapshot {
    private final String mKey;
    private final Object mValue;

    DataSnapshot(String key, Object value) {
        mKey = key;
        mValue = value;
    }

    Object value() {
        return mValue;
    }

    public boolean exists() {
        return mValue != null;
    }

    public String getKey() {
        return mKey;
    }

    public long getChildrenCount() {
        return mValue instanceof Map ? ((Map<?, ?>) mValue).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (mValue instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) mValue).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        Collections.sort(children, KEY_ORDER);
        return children;
    }

    /** The value as the given class: a bean is filled through its setters or public fields. */
    public <T> T getValue(Class<T> valueType) {
        return Beans.fromTree(mValue, valueType);
    }

    private static final Comparator<DataSnapshot> KEY_ORDER = new Comparator<DataSnapshot>() {
        @Override
        public int compare(DataSnapshot a, DataSnapshot b) {
            Long first = number(a.mKey);
            Long second = number(b.mKey);
            if (first != null && second != null) {
                return first.compareTo(second);
            }
            if (first != null || second != null) {
                return first != null ? -1 : 1;
            }
            return a.mKey.compareTo(b.mKey);
        }

        private Long number(String key) {
            return key.matches("-?\\d{1,18}") ? Long.valueOf(key) : null;
        }
    };
}
