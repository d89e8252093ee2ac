package com.google.firebase.database;

/** Stand-in: told the data at a place each time it is read or changes. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
