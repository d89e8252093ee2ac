package com.dralefen.smashaudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralefen.smashaudio.Feature.Utils.PlayerInService;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.media.MediaStoreProvider;

/**
 * What the app's tests share: the stand-ins pointed at files of a fresh folder (the station
 * database, the accounts, the media folder), a device with a United States SIM that has been
 * through the language screen, the services that the app starts run as a device would run them,
 * and small local servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.Binds.class)
public abstract class AppTestCase {
    /** The stations the tests start with: three in the United States, one in the United Kingdom. */
    protected static final String STATIONS = "{\"RadioList\": {"
            + "\"1\": {\"station\": \"Capital Jazz\", \"country\": \"United States\", \"genres\": \"Jazz\", \"location\": \"New York\","
            + " \"frequency\": 88.3, \"streamUrl\": \"http://jazz.test/live\", \"radioLogoUrl\": \"\", \"radioArt\": \"empty\"},"
            + "\"2\": {\"station\": \"Bay News\", \"country\": \"United States\", \"genres\": \"News\", \"location\": \"San Francisco\","
            + " \"frequency\": 101.5, \"streamUrl\": \"http://news.test/live\", \"radioLogoUrl\": \"\", \"radioArt\": \"empty\"},"
            + "\"3\": {\"station\": \"Hudson Jazz\", \"country\": \"United States\", \"genres\": \"Jazz\", \"location\": \"Albany\","
            + " \"frequency\": 95.1, \"streamUrl\": \"http://hudson.test/live\", \"radioLogoUrl\": \"\", \"radioArt\": \"empty\"},"
            + "\"4\": {\"station\": \"Thames Talk\", \"country\": \"United Kingdom\", \"genres\": \"Talk\", \"location\": \"London\","
            + " \"frequency\": 97.3, \"streamUrl\": \"http://thames.test/live\", \"radioLogoUrl\": \"\", \"radioArt\": \"empty\"}}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Application app;
    protected File mediaDir;
    private final Map<String, ServiceController<? extends Service>> mServices = new HashMap<>();
    private final List<HttpServer> mServers = new ArrayList<>();
    private MediaStoreProvider mMediaStore;

    @Before
    public void setUpDevice() throws IOException {
        app = RuntimeEnvironment.getApplication();
        File database = folder.newFile("database.json");
        Files.write(database.toPath(), STATIONS.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", database.getPath());
        System.setProperty("firebase.auth.file", new File(folder.getRoot(), "auth.json").getPath());
        mediaDir = folder.newFolder("media");
        System.setProperty("media.dir", mediaDir.getPath());
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        PreferenUtil.getInstant(app).enableSkipLanguage(true);
        PreferenUtil.getInstant(app).saveTipsMainShow("yes");
        PlayerInService.mp = null;
        scanMedia();
    }

    @After
    public void tearDownDevice() {
        for (ServiceController<? extends Service> service : mServices.values()) {
            service.destroy();
        }
        for (HttpServer server : mServers) {
            server.stop(0);
        }
        mMediaStore.shutdown();
    }

    /** Indexes the media folder as it is now, as the device's media scanner would. */
    protected void scanMedia() {
        if (mMediaStore != null) {
            mMediaStore.shutdown();
        }
        mMediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Lets two seconds of main looper time pass, with what background work posts there meanwhile,
     * so that loads and animations end.
     */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delivers the intents the app sent to its services, in order, creating each service once: a
     * start runs the service's command, a bind binds it and connects the app's connection.
     */
    protected void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> service = service(intent.getComponent().getClassName()).withIntent(intent);
            ServiceConnection connection = ((Binds) Shadow.extract(ShadowInstrumentation.getInstrumentation())).mConnections.remove(intent);
            if (connection == null) {
                service.startCommand(0, 1);
            } else {
                // bind() does not hand out what onBind returns, so the binder is asked for again.
                connection.onServiceConnected(intent.getComponent(), service.bind().get().onBind(intent));
            }
            settle();
        }
    }

    /**
     * Queues each bind among the started services, with its connection, for runServices to
     * deliver; Robolectric's own would connect it on the next idle with a null binder.
     */
    @Implements(Instrumentation.class)
    public static class Binds extends ShadowInstrumentation {
        private final Map<Intent, ServiceConnection> mConnections = new HashMap<>();

        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            Intent bind = new Intent(intent);
            mConnections.put(bind, connection);
            startService(bind);
            return true;
        }
    }

    private ServiceController<? extends Service> service(String className) {
        ServiceController<? extends Service> controller = mServices.get(className);
        if (controller == null) {
            try {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(className)).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            mServices.put(className, controller);
        }
        return controller;
    }

    /** Lets the media player of the device play this address, ready at once. */
    protected static void playable(String address) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** A local server answering each path with its body and status; returns "http://host:port". */
    protected String serve(final Map<String, String> answers) throws IOException {
        return serve(answers, HttpServer.create(new InetSocketAddress("localhost", 0), 0));
    }

    /** Lets this server, made by the caller, answer each path with its body and status. */
    protected String serve(final Map<String, String> answers, HttpServer server) {
        server.createContext("/", exchange -> {
            String body = answers.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        mServers.add(server);
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** A short silent MP3 in the media folder, tagged with title, artist and, when given, lyrics. */
    protected File song(String path, String title, String artist, String lyrics) throws Exception {
        File file = new File(mediaDir, path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xff;
            frame[1] = (byte) 0xfb;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0xc0;
            for (int i = 0; i < 40; i++) {
                out.write(frame);
            }
        }
        AudioFile audio = AudioFileIO.read(file);
        Tag tag = audio.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, title);
        tag.setField(FieldKey.ARTIST, artist);
        tag.setField(FieldKey.ALBUM, artist + " album");
        if (lyrics != null) {
            tag.setField(FieldKey.LYRICS, lyrics);
        }
        audio.commit();
        return file;
    }

    /** The texts the screen shows, in view order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
