/*
 * Immutable queries over one path of the local FirebaseDatabase; each registration fires only when
 * the new snapshot differs from the last one it delivered.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firebase query: a path, optionally ordered by key or by a child and limited to
 * the children equal to one value.
 */
public class Query {
    final FirebaseDatabase mDatabase;
    final List<String> mPath;
    private final String mOrderBy;
    private final String mEqualTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String equalTo) {
        mDatabase = database;
        mPath = path;
        mOrderBy = orderBy;
        mEqualTo = equalTo;
    }

    /**
     * Children still come back in key order here, and a second orderBy call just replaces the
     * first; the real client orders by the child's value and throws on a second orderBy call.
     */
    public Query orderByChild(String child) {
        return new Query(mDatabase, mPath, child, mEqualTo);
    }

    public Query orderByKey() {
        return new Query(mDatabase, mPath, null, mEqualTo);
    }

    public Query equalTo(String value) {
        return new Query(mDatabase, mPath, mOrderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.register(new Registration(listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        mDatabase.register(new Registration(listener, null, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        mDatabase.register(new Registration(null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        mDatabase.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        mDatabase.unregister(listener);
    }

    /** The data under the path, with only the matching children when the query has a value. */
    DataSnapshot snapshot() {
        Object value = mDatabase.read(mPath);
        String key = mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
        if (mEqualTo == null) {
            return new DataSnapshot(key, value);
        }
        Map<String, Object> matching = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                Object compared = mOrderBy == null ? child.getKey()
                        : child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(mOrderBy) : null;
                if (mEqualTo.equals(compared)) {
                    matching.put(child.getKey(), child.getValue());
                }
            }
        }
        return new DataSnapshot(key, matching.isEmpty() ? null : matching);
    }

    /** One attached listener; it remembers what it last delivered, so that only changes fire. */
    class Registration {
        private final ValueEventListener mValueListener;
        private final ChildEventListener mChildListener;
        final boolean mOnce;
        private boolean mActive = true;
        private boolean mDelivered;
        private Object mLast;

        Registration(ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            mValueListener = valueListener;
            mChildListener = childListener;
            mOnce = once;
        }

        Object listener() {
            return mValueListener != null ? mValueListener : mChildListener;
        }

        boolean watches(List<String> path) {
            return FirebaseDatabase.related(mPath, path);
        }

        void cancel() {
            mActive = false;
        }

        void deliver() {
            final DataSnapshot snapshot = snapshot();
            final Object previous = mLast;
            if (mDelivered && (snapshot.value() == null ? previous == null : snapshot.value().equals(previous))) {
                return;
            }
            mDelivered = true;
            mLast = snapshot.value();
            FirebaseDatabase.post(new Runnable() {
                @Override
                public void run() {
                    if (!mActive) {
                        return;
                    }
                    if (mValueListener != null) {
                        mValueListener.onDataChange(snapshot);
                    } else {
                        deliverChildren(previous, snapshot);
                    }
                }
            });
        }

        private void deliverChildren(Object previous, DataSnapshot now) {
            Map<?, ?> before = previous instanceof Map ? (Map<?, ?>) previous : new LinkedHashMap<>();
            for (DataSnapshot child : now.getChildren()) {
                if (!before.containsKey(child.getKey())) {
                    // previousChildName is always null here and onChildMoved is never called,
                    // unlike the real client.
                    mChildListener.onChildAdded(child, null);
                } else if (!child.value().equals(before.get(child.getKey()))) {
                    mChildListener.onChildChanged(child, null);
                }
            }
            Map<?, ?> after = now.value() instanceof Map ? (Map<?, ?>) now.value() : new LinkedHashMap<>();
            for (Map.Entry<?, ?> gone : before.entrySet()) {
                if (!after.containsKey(gone.getKey())) {
                    mChildListener.onChildRemoved(new DataSnapshot((String) gone.getKey(), gone.getValue()));
                }
            }
        }
    }
}
