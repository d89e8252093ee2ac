/*
 * Exercises local music end to end: library() writes three tagged MP3s across Music and Live with
 * staggered modification times, plus an M3U playlist, marks them playable and rescans. The tests
 * then read the Playlists and Music sections, tap through to playback and query the loaders
 * directly. play() calls MusicPlayer.playAll and then runServices, which must follow every start
 * so the queued service intents are actually delivered. The music service's static player is read
 * by reflection so that song completion can be driven.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.smashmusic.MusicPlayer;
import com.dralefen.smashaudio.smashmusic.MusicService;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashmusic.activities.PlaylistDetailActivity;
import com.dralefen.smashaudio.smashmusic.dataloaders.LastAddedLoader;
import com.dralefen.smashaudio.smashmusic.dataloaders.SongLoader;
import com.dralefen.smashaudio.smashmusic.dataloaders.TopTracksLoader;
import com.dralefen.smashaudio.smashmusic.models.Song;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Local music: playlists and their songs, folders, and the lists that follow what was played. */
public class LocalMusicTest extends AppTestCase {

    /**
     * Songs as SongLoader returns them after the last scan; play() indexes into this list, so
     * library() must run first.
     */
    private List<Song> mSongs;

    /** Three songs in two folders, added a day apart, and a playlist of two of them. */
    private void library() throws Exception {
        // Milliseconds in one day: 86,400,000.
        long day = 24 * 3600 * 1000L;
        File[] files = {song("Music/a.mp3", "Alpha", "Ann", null), song("Music/b.mp3", "Beta", "Bob", null),
                song("Live/c.mp3", "Gamma", "Cy", null)};
        for (int i = 0; i < files.length; i++) {
            // With i = 0, 1 and 2 the ages are 3, 2 and 1 days, so Gamma is newest and Alpha
            // oldest, and all stay within the four-week Last added window.
            files[i].setLastModified(System.currentTimeMillis() - (3 - i) * day);
            // Registers each path with the media player so that playback is ready at once.
            playable(files[i].getPath());
        }
        // Entries are relative to the playlist's folder: b.mp3 is Music/b.mp3 and ../Live/c.mp3
        // reaches the other folder, giving Road trip two songs.
        Files.write(new File(mediaDir, "Music/Road trip.m3u").toPath(), "#EXTM3U\nb.mp3\n../Live/c.mp3\n".getBytes(StandardCharsets.UTF_8));
        scanMedia();
        mSongs = SongLoader.getAllSongs(app);
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.title);
        }
        return titles;
    }

    /**
     * Every index whose title matches starts playAll; the titles in library() are distinct, so it
     * runs once.
     */
    private void play(String title) {
        for (int i = 0; i < mSongs.size(); i++) {
            if (mSongs.get(i).title.equals(title)) {
                MusicPlayer.playAll(app, mSongs, i);
            }
        }
        runServices();
    }

    @Test
    public void playlistsOpenAndTheirSongsPlay() throws Exception {
        library();
        MainActivity main = startMain();
        main.showSection(MainActivity.SECTION_PLAYLISTS);
        settle();
        RecyclerView cards = main.findViewById(R.id.recyclerview);
        // Texts come in view order, each card's name followed by its count; Recently played and
        // Top tracks are at 0 because nothing has played yet.
        assertEquals(Arrays.asList("Last added", " 3 songs", "Recently played", " 0 songs", "Top tracks", " 0 songs",
                "Road trip", " 2 songs"), texts(cards));
        // The footers are the cards' see-through colours (alpha 0x99), not colour resource ids.
        ColorDrawable footer = (ColorDrawable) cards.getChildAt(0).findViewById(R.id.foreground).getBackground();
        // 0x99 is 153 of 255, about 60 percent opacity.
        assertEquals(0x99, Color.alpha(footer.getColor()));
        // Card 3 is Road trip; Robolectric only records the detail intent, so the test builds that
        // activity from the captured intent.
        cards.getChildAt(3).findViewById(R.id.playlist_image).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaylistDetailActivity.class.getName(), detail.getComponent().getClassName());

        PlaylistDetailActivity songs = Robolectric.buildActivity(PlaylistDetailActivity.class, detail).setup().get();
        RecyclerView list = songs.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("Beta", "Bob", "Gamma", "Cy"), texts(list));
        // Child 1 is the second row, Gamma by Cy, so the path must lead into the Live folder.
        list.getChildAt(1).performClick();
        runServices();
        assertEquals("Gamma", MusicPlayer.getTrackName());
        assertEquals("Cy", MusicPlayer.getArtistName());
        assertTrue(MusicPlayer.getSongPath().endsWith("Live/c.mp3"));
    }

    @Test
    public void foldersListAndPlay() throws Exception {
        library();
        MainActivity main = startMain();
        main.showSection(MainActivity.SECTION_MUSIC);
        settle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Music", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        RecyclerView folders = main.findViewById(R.id.all_folders_recycler);
        // Live lists before Music; tapping child 1, Music, must start its first song, Alpha.
        assertEquals(Arrays.asList("Live", "1 song", "Music", "2 songs"), texts(folders));
        folders.getChildAt(1).performClick();
        runServices();
        assertEquals("Alpha", MusicPlayer.getTrackName());
    }

    @Test
    public void emptyMediaFolderShowsNoFolders() {
        MainActivity main = startMain();
        main.showSection(MainActivity.SECTION_MUSIC);
        settle();
        assertTrue(texts(main).contains("No media found"));
    }

    @Test
    public void recentAndTopTracksFollowWhatWasPlayed() throws Exception {
        library();
        // Alpha is played twice, so it leads Top tracks; Recently played orders by last play:
        // Gamma, then Alpha from its second play, then Beta.
        play("Alpha");
        play("Beta");
        play("Alpha");
        play("Gamma");
        MainActivity main = startMain();
        main.showSection(MainActivity.SECTION_PLAYLISTS);
        settle();
        assertEquals(Arrays.asList("Last added", " 3 songs", "Recently played", " 3 songs", "Top tracks", " 3 songs",
                "Road trip", " 2 songs"), texts((RecyclerView) main.findViewById(R.id.recyclerview)));
        // Constructing the loader runs its query, and the static getCursor returns that result, so
        // each construction must come before its read.
        new TopTracksLoader(app, TopTracksLoader.QueryType.TopTracks);
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), titles(SongLoader.getSongsForCursor(TopTracksLoader.getCursor())));
        new TopTracksLoader(app, TopTracksLoader.QueryType.RecentSongs);
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), titles(SongLoader.getSongsForCursor(TopTracksLoader.getCursor())));
    }

    @Test
    public void lastAddedIsNewestFirstAndOlderThanFourWeeksLeftOut() throws Exception {
        library();
        File old = song("Music/old.mp3", "Old", "Ann", null);
        // Forty days is past the four-week cutoff, so Old is left out even though it was scanned.
        old.setLastModified(System.currentTimeMillis() - 40L * 24 * 3600 * 1000);
        scanMedia();
        assertEquals(Arrays.asList("Gamma", "Beta", "Alpha"), titles(LastAddedLoader.getLastAddedSongs(app)));
    }

    @Test
    public void queueGoesOnAfterEachSongAndRadioStopsIt() throws Exception {
        library();
        play("Beta");
        ShadowMediaPlayer player = shadowOf(currentPlayer());
        // Moving to the 60000 ms length set by playable() and firing completion must advance the
        // queue from Beta to Gamma.
        player.setCurrentPosition(60000);
        player.invokeCompletionListener();
        settle();
        assertEquals("Gamma", MusicPlayer.getTrackName());
        // A stop intent delivered through runServices must clear the current track, leaving no
        // name.
        app.startService(new Intent(app, MusicService.class).setAction(MusicService.ACTION_STOP));
        runServices();
        assertNull(MusicPlayer.getTrackName());
    }

    /** The player the music service plays the current song with. */
    private static MediaPlayer currentPlayer() throws Exception {
        // sPlayer is static, so it is read with a null receiver.
        Field field = MusicService.class.getDeclaredField("sPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(null);
    }
}
