/*
 * Walks sign-up, sign-in, the favourite star and password reset through the real screens, using
 * the Firebase auth and database calls. Small helpers type into fields, open screens fully set up
 * and click then settle, and account creates a user and signs it out so a test starts with a known
 * address but nobody signed in. Saved data is read back with single-value listeners whose
 * callbacks write into one-element arrays, which are only read after settle has run them. Each
 * test also checks the toast text or whether the screen finishes.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Login.LoginActivity;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserResetPasswordActivity;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserSignUpActivity;
import com.dralefen.smashaudio.Feature.Model.User;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Creating an account, signing in, and resetting the password. */
public class SignInTest extends AppTestCase {

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * setup takes the activity through create, start and resume, so its views and listeners exist
     * before the test clicks.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The settle after the click lets the sign-in result, with its toast or finish, happen before
     * the caller checks it.
     */
    private void signIn(LoginActivity login, String email, String password) {
        type(login, R.id.login_email, email);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_button).performClick();
        settle();
    }

    /**
     * Signing out straight after creating leaves the user on record but none signed in, the state
     * the sign-in tests start from.
     */
    private void account(String email, String password) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void createsAccountAndSavesProfile() {
        // The sign-up link finishes the login screen and starts the sign-up screen from the intent
        // it left.
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.login_signup).performClick();
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        UserSignUpActivity signUp = Robolectric.buildActivity(UserSignUpActivity.class, next).setup().get();
        type(signUp, R.id.signup_username, "ann");
        type(signUp, R.id.signup_first_name, "Ann");
        type(signUp, R.id.signup_last_name, "Lee");
        type(signUp, R.id.signup_mobile, "5550100");
        type(signUp, R.id.signup_email, "ann@example.com");
        type(signUp, R.id.signup_password, "secret1");
        type(signUp, R.id.signup_confirm_password, "secret1");
        signUp.findViewById(R.id.signup_button).performClick();
        settle();
        assertTrue(signUp.isFinishing());
        // The new user is signed in after sign-up, so its uid names the profile node under Users.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A one-element array lets the anonymous listener hand the profile back; it stays null
        // until settle runs the callback.
        final User[] profile = new User[1];
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                profile[0] = snapshot.getValue(User.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        settle();
        assertEquals("ann", profile[0].getName());
        assertEquals("5550100", profile[0].getPhoneNumber());
        // No country is typed in the form, yet the profile must hold US.
        assertEquals("US", profile[0].getIsoName());
    }

    @Test
    public void signInLetsTheStarAddTheFavourite() {
        account("ann@example.com", "secret1");
        MainActivity main = startMain();
        // Tapping the star while signed out must open the login screen; the intent is taken from
        // the application's shadow, not the activity's.
        main.findViewById(R.id.nav_radio).performClick();
        settle();
        RecyclerView stations = main.findViewById(R.id.rec_radiolist);
        stations.getChildAt(0).findViewById(R.id.radio_favourite).performClick();
        settle();
        Intent signInScreen = shadowOf(app).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signInScreen).setup().get();
        signIn(login, "ann@example.com", "secret1");
        // Signing in finishes the login screen and leaves that address as the current user.
        assertTrue(login.isFinishing());
        assertEquals("ann@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());

        // The same first row is tapped again while signed in and must write a favourite keyed by
        // the uid followed by the station name, here Capital Jazz.
        stations.getChildAt(0).findViewById(R.id.radio_favourite).performClick();
        settle();
        final boolean[] saved = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child("favourite")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid() + "Capital Jazz")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        saved[0] = snapshot.exists();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        settle();
        assertTrue(saved[0]);
    }

    @Test
    public void wrongPasswordShowsError() {
        account("ann@example.com", "secret1");
        LoginActivity login = open(LoginActivity.class);
        signIn(login, "ann@example.com", "wrong");
        // A failed sign-in keeps the screen open with nobody signed in; the toast carries the auth
        // error's message.
        assertFalse(login.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("The password is invalid.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetConfirmsForKnownAddressAndFailsForUnknown() {
        account("ann@example.com", "secret1");
        LoginActivity login = open(LoginActivity.class);
        // The forgot link starts the reset screen without finishing login, unlike the sign-up
        // link.
        login.findViewById(R.id.login_forgot).performClick();
        assertFalse(login.isFinishing());
        UserResetPasswordActivity reset = Robolectric.buildActivity(UserResetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // An unknown address keeps the reset screen open with the not-found error; the known
        // address then finishes it and the toast names where the link went.
        type(reset, R.id.reset_email, "bob@example.com");
        reset.findViewById(R.id.reset_button).performClick();
        settle();
        assertFalse(reset.isFinishing());
        assertEquals("There is no user record corresponding to this identifier.", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.reset_email, "ann@example.com");
        reset.findViewById(R.id.reset_button).performClick();
        settle();
        assertTrue(reset.isFinishing());
        assertEquals("A password reset link was sent to ann@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAndDifferentPasswordsAreRefusedBeforeSending() {
        LoginActivity login = open(LoginActivity.class);
        // An empty password is refused with the enter-email-and-password message before any
        // sign-in attempt.
        signIn(login, "ann@example.com", "");
        assertEquals(app.getString(R.string.enter_email_and_password), ShadowToast.getTextOfLatestToast());

        UserSignUpActivity signUp = open(UserSignUpActivity.class);
        int[] fields = {R.id.signup_username, R.id.signup_first_name, R.id.signup_last_name, R.id.signup_mobile,
                R.id.signup_email, R.id.signup_password, R.id.signup_confirm_password};
        for (int field : fields) {
            // Every field gets the same text so the passwords match; then one field is set to a
            // single space, which must count as empty.
            type(signUp, field, "x@example.com");
        }
        type(signUp, R.id.signup_first_name, " ");
        signUp.findViewById(R.id.signup_button).performClick();
        assertEquals(app.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.signup_first_name, "Ann");
        // With all fields filled again, differing passwords give passwords_differ and no user is
        // created.
        type(signUp, R.id.signup_confirm_password, "other");
        signUp.findViewById(R.id.signup_button).performClick();
        settle();
        assertEquals(app.getString(R.string.passwords_differ), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        UserResetPasswordActivity reset = open(UserResetPasswordActivity.class);
        // Clicking with an empty field is refused with the enter_email message.
        reset.findViewById(R.id.reset_button).performClick();
        assertEquals(app.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());

        // The login screen opened at the start of the test is still open, and its skip link
        // finishes it.
        login.findViewById(R.id.login_skip).performClick();
        assertTrue(login.isFinishing());
    }
}
