package com.google.firebase.database;

import java.util.List;

/**
 * Stand-in for a reference to one node of the database tree.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(mDatabase, FirebaseDatabase.child(mPath, path));
    }

    /** Stores a bean by its bean property names, a map, a list or a plain value. */
    public void setValue(Object value) {
        mDatabase.write(mPath, value);
    }

    public void removeValue() {
        mDatabase.write(mPath, null);
    }

    /** The whole tree is always on this machine, so there is nothing to keep in step. */
    public void keepSynced(boolean keepSynced) {
    }
}
