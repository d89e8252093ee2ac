/*
 * Keeps accounts, their passwords and the signed-in address in a local JSON file, which every
 * sign-in, new account and sign-out rewrites, instead of calling the Firebase service. Failures
 * come as tasks holding plain Exceptions, unlike the real client, which uses FirebaseAuthException
 * subclasses.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.UUID;

/**
 * Stand-in for Firebase Authentication, a sign-in service: a plain local account store. Accounts
 * and the signed-in address live in the JSON file named by the system property
 * {@code firebase.auth.file}. Results come as completed Tasks, so listeners run on the main looper.
 */
public class FirebaseAuth {
    private static FirebaseAuth sInstance;

    private final File mFile;
    private JsonObject mStore;

    private FirebaseAuth(File file) {
        mFile = file;
        mStore = new JsonObject();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                JsonObject stored = new Gson().fromJson(reader, JsonObject.class);
                if (stored != null) {
                    mStore = stored;
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        if (!mStore.has("accounts")) {
            mStore.add("accounts", new JsonObject());
        }
    }

    /** The store of the file the setting names now; a changed setting opens the new file. */
    public static synchronized FirebaseAuth getInstance() {
        String path = System.getProperty("firebase.auth.file", "firebase-auth.json");
        if (sInstance == null || !sInstance.mFile.getPath().equals(path)) {
            sInstance = new FirebaseAuth(new File(path));
        }
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return mStore.has("current") ? user(mStore.get("current").getAsString()) : null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        JsonObject account = account(email);
        if (account == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
        }
        if (!account.get("password").getAsString().equals(password)) {
            return Tasks.forException(new Exception("The password is invalid."));
        }
        return signIn(email);
    }

    /**
     * Any password and address are accepted here, while the real service refuses passwords of
     * fewer than six characters and malformed addresses.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (account(email) != null) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        JsonObject account = new JsonObject();
        account.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
        account.addProperty("password", password);
        mStore.getAsJsonObject("accounts").add(email, account);
        return signIn(email);
    }

    /** Succeeds for an address that has an account; the mail itself is not sent from here. */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (account(email) == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        mStore.remove("current");
        save();
    }

    private Task<AuthResult> signIn(String email) {
        mStore.addProperty("current", email);
        save();
        final FirebaseUser user = user(email);
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private JsonObject account(String email) {
        JsonObject accounts = mStore.getAsJsonObject("accounts");
        return email != null && accounts.has(email) ? accounts.getAsJsonObject(email) : null;
    }

    private FirebaseUser user(String email) {
        JsonObject account = account(email);
        return account == null ? null : new FirebaseUser(account.get("uid").getAsString(), email);
    }

    private void save() {
        File parent = mFile.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer writer = new FileWriter(mFile)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(mStore, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + mFile, e);
        }
    }
}
