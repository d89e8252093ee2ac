package com.google.firebase.database;

/** Stand-in for the database's unchecked error. */
public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
