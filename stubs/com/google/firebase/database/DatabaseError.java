package com.google.firebase.database;

/** Stand-in for a failed read, as handed to onCancelled. */
public class DatabaseError {
    private final String mMessage;

    DatabaseError(String message) {
        mMessage = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(mMessage);
    }
}
