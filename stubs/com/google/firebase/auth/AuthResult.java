package com.google.firebase.auth;

/** Stand-in for the result of a sign-in or a new account. */
public interface AuthResult {
    FirebaseUser getUser();
}
