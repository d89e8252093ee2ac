package com.google.firebase.auth;

/** Stand-in for the signed-in account: its id and address. */
public class FirebaseUser {
    private final String mUid;
    private final String mEmail;

    FirebaseUser(String uid, String email) {
        mUid = uid;
        mEmail = email;
    }

    public String getUid() {
        return mUid;
    }

    public String getEmail() {
        return mEmail;
    }
}
