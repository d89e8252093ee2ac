/*
 * Checks the Lyrics section against real tag data: each test writes MP3s with jaudiotagger tags,
 * plays one through MusicPlayer and the delivered service intents, opens the section, and compares
 * the shown text with the file's LYRICS tag. lyricsServer points the lyrics.url property at a
 * local server, so a download can succeed or return no result. The order matters: playSong runs
 * before startMain so the section finds a song already playing, and later playSong calls check
 * that the open section follows the change.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralefen.smashaudio.smashmusic.MusicPlayer;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashmusic.dataloaders.SongLoader;
import com.dralefen.smashaudio.smashmusic.models.Song;
import com.dralefen.smashaudio.smashmusic.utils.LyricsExtractor;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Lyrics section: the playing song's lyrics from its tag, downloaded, typed, or edited. */
public class LyricsTest extends AppTestCase {

    /**
     * The activity opened by lyricsOf; shown() and the view lookups need lyricsOf to have run
     * first.
     */
    private MainActivity mMain;

    /** Plays the song of the media folder with that title and opens the Lyrics section. */
    private Fragment lyricsOf(String title) {
        playSong(title);
        mMain = startMain();
        mMain.showSection(MainActivity.SECTION_LYRICS);
        settle();
        return mMain.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void playSong(String title) {
        // The file name must be the title plus .mp3, as every test here names its songs, for the
        // right path to be marked playable.
        playable(new File(mediaDir, title + ".mp3").getPath());
        // Rescans so that songs written after setup are in the store before SongLoader reads it.
        scanMedia();
        List<Song> songs = SongLoader.getAllSongs(app);
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).title.equals(title)) {
                MusicPlayer.playAll(app, songs, i);
            }
        }
        runServices();
    }

    private String shown() {
        return ((TextView) mMain.findViewById(R.id.lyrics_text)).getText().toString();
    }

    /** Points the lyrics download at a local server that knows these songs' lyrics. */
    private void lyricsServer(String artist, String title, String lyrics) throws Exception {
        Map<String, String> answers = new HashMap<>();
        // An empty result array stands for no lyrics found; otherwise one match is returned. The
        // values go into the JSON as given, so callers pass JSON escapes such as \\n themselves.
        answers.put("/findLyrics/", lyrics == null ? "{\"status\": \"success\", \"result\": []}"
                : "{\"status\": \"success\", \"result\": [{\"artist\": \"" + artist + "\", \"title\": \"" + title
                + "\", \"lyrics\": \"" + lyrics + "\"}]}");
        // serve returns an address without a trailing slash, so one is added to form the base
        // address.
        System.setProperty("lyrics.url", serve(answers) + "/");
    }

    @Test
    public void showsLyricsFromTheTag() throws Exception {
        song("Tagged.mp3", "Tagged", "Ann", "Hello from the tag");
        lyricsOf("Tagged");
        assertEquals("Hello from the tag", shown());
        assertEquals("Tagged", mMain.getSupportActionBar().getTitle());
    }

    @Test
    public void downloadsLyricsAndSavesThemIntoTheTag() throws Exception {
        File file = song("Plain.mp3", "Plain", "Ann", null);
        // The doubled backslash puts a JSON \n escape into the answer, which must arrive as a real
        // newline both on screen and in the tag.
        lyricsServer("Ann", "Plain", "First line\\nSecond line");
        lyricsOf("Plain");
        assertEquals("First line\nSecond line", shown());
        assertEquals("First line\nSecond line", LyricsExtractor.getLyrics(file));
    }

    @Test
    public void noLyricsFoundLetsTheUserTypeAndSaveThem() throws Exception {
        File file = song("Quiet.mp3", "Quiet", "Ann", null);
        lyricsServer("Ann", "Quiet", null);
        lyricsOf("Quiet");
        EditText editor = mMain.findViewById(R.id.lyrics_edit);
        // With nothing found, the editor shows instead of text; saving must hide it, show the
        // words and write them into the tag.
        assertEquals(View.VISIBLE, editor.getVisibility());
        editor.setText("My own words");
        mMain.findViewById(R.id.save_lyrics).performClick();
        assertEquals("My own words", shown());
        assertEquals(View.GONE, editor.getVisibility());
        assertEquals("My own words", LyricsExtractor.getLyrics(file));

        song("Hush.mp3", "Hush", "Bob", null);
        // The section stays open: a new song without lyrics must show the editor again and empty,
        // not the previous words.
        playSong("Hush");
        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals("", editor.getText().toString());

        song("Loud.mp3", "Loud", "Bob", "Loud words");
        playSong("Loud");
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.lyrics_text).getVisibility());
        assertEquals("Loud words", shown());
    }

    @Test
    public void editingReplacesTheLyricsInTheTag() throws Exception {
        File file = song("Tagged.mp3", "Tagged", "Ann", "Old words");
        Fragment lyrics = lyricsOf("Tagged");
        // The menu item goes straight to the fragment, bypassing the toolbar menu.
        lyrics.onOptionsItemSelected(new RoboMenuItem(R.id.menu_edit_lyrics));
        EditText editor = mMain.findViewById(R.id.lyrics_edit);
        assertEquals("Old words", editor.getText().toString());
        editor.setText("New words");
        mMain.findViewById(R.id.save_lyrics).performClick();
        assertEquals("New words", LyricsExtractor.getLyrics(file));
    }

    @Test
    public void nextSongReloadsItsOwnLyrics() throws Exception {
        song("Tagged.mp3", "Tagged", "Ann", "First song words");
        song("Other.mp3", "Other", "Bob", "Second song words");
        lyricsOf("Tagged");
        playSong("Other");
        assertEquals("Second song words", shown());
        assertEquals("Other", mMain.getSupportActionBar().getTitle());
    }

    @Test
    public void lyricsOfUnreadableFileAreNone() throws Exception {
        // A zero-byte file with an .mp3 name cannot be parsed, and getLyrics must return null
        // rather than throw; a valid file without a lyrics tag must also return null.
        File notAudio = new File(mediaDir, "notes.mp3");
        notAudio.createNewFile();
        assertNull(LyricsExtractor.getLyrics(notAudio));
        assertNull(LyricsExtractor.getLyrics(song("Plain.mp3", "Plain", "Ann", null)));
    }
}
