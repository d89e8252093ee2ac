package com.dralefen.smashaudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralefen.smashaudio.smashmusic.activities.LanguageSelectionActivity;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import device.media.MediaStoreProvider;

/**
 * The app's start. Robolectric is the host that runs the app here: this launcher points the
 * stand-ins at a copy of the sample data (stubs/data, copied to target/start-data) unless the
 * settings name other files, registers the media store stand-in, gives the device a SIM of the
 * United States, starts MainActivity as a first
 * run does (the language screen comes first), lets each screen settle, prints the texts it shows
 * and writes its picture to target/language.png and target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File data = new File("target/start-data");
        copy(new File("stubs/data"), data);
        setDefault("firebase.database.file", new File(data, "firebase-database.json"));
        setDefault("firebase.auth.file", new File(data, "firebase-auth.json"));
        setDefault("media.dir", new File(data, "media"));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The device's SIM is from the United States, the sample data's home country.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("us");

        // The first run opens the language screen and finishes at once.
        Activity first = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent next = first.isFinishing() ? shadowOf(first).getNextStartedActivity() : first.getIntent();
        if (first.isFinishing()) {
            Activity chooser = Robolectric.buildActivity(LanguageSelectionActivity.class, next).setup().get();
            show(chooser, "language");
            chooser.findViewById(R.id.lang_continue).performClick();
            next = shadowOf(chooser).getNextStartedActivity();
        }
        show(Robolectric.buildActivity(MainActivity.class, next).setup().get(), "start");
    }

    private static void setDefault(String setting, File file) {
        if (System.getProperty(setting) == null) {
            System.setProperty(setting, file.getPath());
        }
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Lets the screen's loads finish, then prints its texts and draws it. */
    private static void show(Activity activity, String name) throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("== " + activity.getClass().getSimpleName() + " (target/" + name + ".png)");
        printTexts(root);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
