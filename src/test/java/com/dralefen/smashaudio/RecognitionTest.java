/*
 * Drives the recognition section end to end against local servers: recognise registers canned
 * album and lyrics answers on one plain server and a recognition answer on an HTTPS server, points
 * the app at them through system properties, then taps the start button through tapToRecognise.
 * The tests check the screen that opens, its extras, the result screen's texts and video URL, or
 * the toast shown when recognition fails. The TLS context is built on first use and kept in a
 * static field, and every serveRecognition call installs it as the default factory for HTTPS
 * connections.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dralefen.smashaudio.musicrecognition.activities.ResultActivity;
import com.dralefen.smashaudio.musicrecognition.activities.VideoActivity;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Music recognition against a local server answering as the recognition server and as Deezer. */
public class RecognitionTest extends AppTestCase {
    /**
     * A successful answer with status code 0 and one song; its album id 302127 is the path the
     * album answer in recognise is registered under, and its vid value reappears in the embed URL
     * checked at the end of the first test.
     */
    private static final String MATCH = "{\"status\": {\"msg\": \"Success\", \"code\": 0, \"version\": \"1.0\"},"
            + " \"metadata\": {\"music\": [{\"title\": \"Night Drive\", \"artists\": [{\"name\": \"Nova Lane\"}],"
            + " \"external_metadata\": {\"deezer\": {\"album\": {\"id\": \"302127\"}}, \"youtube\": {\"vid\": \"vid42\"}}}]},"
            + " \"result_type\": 0}";

    /** TLS for localhost, with a certificate made once for the run. */
    private static SSLContext sTls;

    /**
     * Set by each tapToRecognise call so a test can check the main screen's views after it
     * returns; a second call replaces it.
     */
    private MainActivity mMain;

    /** Taps the recognition button with the server answering this JSON; returns the screen opened. */
    private Intent recognise(String answer) throws Exception {
        // Paths are relative to the plain server's base; the album path ends in the same id that
        // MATCH carries.
        Map<String, String> answers = new HashMap<>();
        answers.put("/album/302127", "{\"cover_big\": \"http://covers.test/big.jpg\", \"title\": \"City Roads\"}");
        answers.put("/findLyrics/", "{\"status\": \"success\", \"result\": [{\"lyrics\": \"Lights on the road\"}]}");
        String server = serve(answers);
        // The recognition host is given as host and port with no scheme, while the album and
        // lyrics settings keep the full base that serve returns.
        System.setProperty("acrcloud.host", serveRecognition(answer));
        // Ends in /album/, the same prefix as the album path registered above.
        System.setProperty("deezer.url", server + "/album/");
        System.setProperty("lyrics.url", server + "/");
        return tapToRecognise();
    }

    /**
     * A local recognition server that, as the real one, speaks only HTTPS, with a certificate for
     * localhost that the client trusts: it answers /v1/identify with this JSON, or 404 without
     * one. Returns its host and port.
     */
    private String serveRecognition(String answer) throws Exception {
        // Key generation starts the JDK's keytool as a separate process, so the context is made
        // only when the field is still null and later calls and tests reuse it; the certificate is
        // valid for one day.
        if (sTls == null) {
            File store = new File(folder.getRoot(), "localhost.p12");
            // The subject alternative name dns:localhost matches the host the server binds to, so
            // hostname checking passes; waitFor makes sure the store file is written before it is
            // read below.
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "localhost",
                    "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "1",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret1").start().waitFor();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "secret1".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "secret1".toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The same key store serves as the trust store, so the client trusts the self-signed
            // certificate the server presents.
            trustManagers.init(keys);
            sTls = SSLContext.getInstance("TLS");
            sTls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        }
        // The default factory is global, so setting it here makes HTTPS connections opened without
        // their own factory accept this server's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(sTls.getSocketFactory());

        // Port 0 lets the system pick a free port, so repeated servers don't clash; a backlog of 0
        // asks for the system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sTls));
        return serve(Collections.singletonMap("/v1/identify", answer), server).substring("http://".length());
    }

    private Intent tapToRecognise() throws Exception {
        // Granted before the activity starts, since recognition records from the microphone.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        mMain = startMain();
        mMain.showSection(MainActivity.SECTION_RECOGNITION);
        settle();
        mMain.findViewById(R.id.start).performClick();
        // The listen view must be visible right after the click, before any answer arrives; the
        // no-result test checks it is gone again afterwards.
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.listen).getVisibility());
        // Settles up to 50 times and stops early once an activity has been started or a toast
        // shown, the two ways a recognition ends in these tests; if neither happens, the intent
        // returned below is null.
        for (int i = 0; i < 50 && shadowOf(mMain).peekNextStartedActivity() == null && ShadowToast.shownToastCount() == 0; i++) {
            settle();
        }
        // Unlike the peek in the loop, getNextStartedActivity takes the intent off the queue, so a
        // later call sees only activities started after it.
        return shadowOf(mMain).getNextStartedActivity();
    }

    @Test
    public void recognisedSongOpensResultWithCoverTitleArtistLyricsAndVideo() throws Exception {
        Intent result = recognise(MATCH);
        // The hand-off is checked first: the intent names ResultActivity, its dezzer extra carries
        // the cover URL from the album answer, and the main screen shows the tap view again.
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("dezzer").contains("http://covers.test/big.jpg"));
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.tap).getVisibility());

        // Built from the captured intent; settle then lets the work it posted finish before the
        // texts are read.
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        settle();
        assertEquals("Night Drive", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("Nova Lane", ((TextView) screen.findViewById(R.id.artist_id)).getText().toString());
        assertEquals("Lights on the road", ((TextView) screen.findViewById(R.id.lyrics_content)).getText().toString());
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        // Page 2 holds the play image; it starts VideoActivity, whose web view must load the embed
        // URL made from the vid value in MATCH.
        screen.findViewById(R.id.img_play).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        assertEquals("https://www.youtube.com/embed/vid42", shadowOf((android.webkit.WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void noResultShowsTheServersMessage() throws Exception {
        // Code 1001 is a failed match, and its msg text becomes the toast.
        recognise("{\"status\": {\"msg\": \"No result\", \"code\": 1001, \"version\": \"1.0\"}}");
        assertEquals("No result", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, mMain.findViewById(R.id.listen).getVisibility());
    }

    @Test
    public void unreachableServerOrHttpErrorShowsNoConnection() throws Exception {
        // Opening and closing a socket on port 0 leaves a port that is free, so connecting there
        // is refused; the second host is an HTTPS server given no answer.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String failing = serveRecognition(null);
        for (String host : new String[]{"localhost:" + closedPort, failing}) {
            // Reset each round so the toast checked comes from this host's attempt; the host is
            // the assertion message, naming the case that failed.
            ShadowToast.reset();
            System.setProperty("acrcloud.host", host);
            tapToRecognise();
            assertEquals(host, "No Internet Connection", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void matchWithoutDeezerOpensResultWithPlaceholderAndNoVideo() throws Exception {
        // A match with only title and artist: no external metadata, so no album id or video id
        // reaches the result screen, and the video page shows its not-available text instead of a
        // player.
        Intent result = recognise("{\"status\": {\"code\": 0}, \"metadata\": {\"music\": [{\"title\": \"Night Drive\","
                + " \"artists\": [{\"name\": \"Nova Lane\"}]}]}}");
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        settle();
        assertEquals("Night Drive", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        assertTrue(texts(screen).contains("Video for this song not available"));
    }
}
