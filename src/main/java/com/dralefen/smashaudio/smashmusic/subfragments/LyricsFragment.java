/*
 * Shows lyrics for the song that is playing and stores lyrics in the song file's tag. loadLyrics
 * tries three sources in turn: lyrics embedded in the file found through the media store, then a
 * cached download result, then a new DownloadThread that reports back through onLyricsDownloaded.
 * A matching positive result is displayed and also written into the file by insertLyrics. Any
 * other result, the save button or the edit menu item switches the screen to an editor, and the
 * typed text is written the same way. The fields lyrics and currentLyrics carry results between
 * these calls, and onMetaChanged clears both before reloading for the new song.
 */
package com.dralefen.smashaudio.smashmusic.subfragments;

import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.afollestad.appthemeengine.Config;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.MusicPlayer;
import com.dralefen.smashaudio.smashmusic.audlyrics.AudLyrics;
import com.dralefen.smashaudio.smashmusic.audlyrics.AudLyricsClient;
import com.dralefen.smashaudio.smashmusic.audlyrics.AudlyricsInterface;
import com.dralefen.smashaudio.smashmusic.listeners.MusicStateListener;
import com.dralefen.smashaudio.smashmusic.lyrics.DownloadThread;
import com.dralefen.smashaudio.smashmusic.lyrics.Lyrics;
import com.dralefen.smashaudio.smashmusic.utils.Helpers;
import com.dralefen.smashaudio.smashmusic.utils.LyricsExtractor;

import java.io.File;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LyricsFragment extends Fragment implements MusicStateListener, Lyrics.Callback {

     private TextView lyricsTextView;
     private EditText editLyrics;
     private View rootView;
     private Button saveLyrics;
     private Toolbar toolbar;
     /**
      * Text read from the file or typed by the user for the current song; while it is null,
      * loadLyrics reads the file again.
      */
     private  String lyrics = null;
     /**
      * Last download result that matched the current song; loadLyrics replays it instead of
      * starting another download.
      */
     private Lyrics currentLyrics;
     private DownloadThread downloadThread;
    String ateKey;
    int primaryColor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lyrics, container, false);


        // The theme key selects the primary color that tints the save button.
        ateKey = Helpers.getATEKey(getContext());
        primaryColor = Config.primaryColor(getContext(),ateKey);

        // The toolbar and save button must be found before setupToolbar and loadLyrics run,
        // because both of them use these fields.
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        saveLyrics = (Button)  rootView.findViewById(R.id.save_lyrics);
        saveLyrics.setBackgroundColor(primaryColor);
        setupToolbar();
        loadLyrics();
        return rootView;


    }

    private void initAudLyrics(){

        AudlyricsInterface service = AudLyricsClient.getClient().create(AudlyricsInterface.class);
        String id = MusicPlayer.getArtistName() + " " +MusicPlayer.getTrackName();

        Call<AudLyrics> call = service.findLyrics(id);

        call.enqueue(new Callback<AudLyrics>() {
            @Override
            public void onResponse(Call<AudLyrics> call, Response<AudLyrics> response) {

            response.body().getStatus();
            }

            @Override
            public void onFailure(Call<AudLyrics> call, Throwable t) {
            String error = t.getMessage();
            }
        });

    }

    /**
     * Runs again on every metadata change. Each run starts in the loading state, with the text
     * shown, the editor empty and hidden and the save button hidden.
     */
    private void loadLyrics() {
        View lyricsView = rootView.findViewById(R.id.lyrics);
        // The editor and text view are looked up again on every run, inside the lyrics container
        // view.
        editLyrics = (EditText) lyricsView.findViewById(R.id.lyrics_edit);
        editLyrics.setVisibility(View.GONE);
        editLyrics.setText("");
        saveLyrics.setVisibility(View.GONE);
        lyricsTextView = (TextView) lyricsView.findViewById(R.id.lyrics_text);
        lyricsTextView.setText(getString(R.string.lyrics_loading));
        lyricsTextView.setVisibility(View.VISIBLE);


        // For audio id 42 this builds the media store URI of that track, ending in "/42", which is
        // then resolved to a file path.
        String songLocation = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/"
                + MusicPlayer.getCurrentAudioId();
        Uri u = Uri.parse(songLocation);

        String realPath = getRealPathFromURI(u);
        // After a metadata change lyrics is null again, so the new song's file is read; typed text
        // that was kept is not overwritten.
        if (realPath != null && lyrics == null)
            lyrics = LyricsExtractor.getLyrics(new File(realPath));

        if (lyrics != null) {
            lyricsTextView.setText(lyrics);
        } else {
            if (currentLyrics == null) {
                // The thread gets this fragment as its callback, so its result arrives in
                // onLyricsDownloaded.
                downloadThread = new DownloadThread(this,false, MusicPlayer.getArtistName(),MusicPlayer.getTrackName());
                downloadThread.start();
            } else {
                onLyricsDownloaded(currentLyrics);
            }
        }

        // The listener is set again on each run and replaces the previous one; empty text is not
        // saved.
        saveLyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyrics = editLyrics.getText().toString();
                if (lyrics != null && !lyrics.isEmpty()) {
                    insertLyrics(MusicPlayer.getSongPath(), lyrics);
                }
            }
        });

    }

    @Override
    public void onLyricsDownloaded(Lyrics l) {
        // A result is used only if both track and artist equal the song playing now, so a late
        // result for a skipped song is dropped and does not replace currentLyrics.
        if(l.getTrack().equals(MusicPlayer.getTrackName()) && l.getArtist().equals(MusicPlayer.getArtistName())) {
            currentLyrics = l;
            // Found lyrics are shown. Any other flag switches to manual entry.
            if (currentLyrics.getFlag() == Lyrics.POSITIVE_RESULT) {
                // The text is HTML, so line breaks written as "<br/>" become real breaks; the
                // plain result is what gets stored in the file.
                lyricsTextView.setText(Html.fromHtml(currentLyrics.getText()));
                insertLyrics(MusicPlayer.getSongPath(), lyricsTextView.getText().toString());

            } else {
                lyricsTextView.setText(R.string.no_lyrics);
                lyricsTextView.setVisibility(View.GONE);
                editLyrics.setVisibility(View.VISIBLE);
                saveLyrics.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Writes the lyrics field of the file at filePath and then shows the text read-only. Nothing
     * happens if the file does not exist. A null audio file or tag shows a message that lyrics
     * cannot be attached. A read or write error shows the given text and a failure toast.
     */
    public void insertLyrics(String filePath, String lyrics) {
        File file = new File(filePath);
        if (file.exists()) {
            AudioFile f;
            try {
                f = AudioFileIO.read(file);
                if (f == null) {
                    editLyrics.setVisibility(View.GONE);
                    saveLyrics.setVisibility(View.GONE);
                    lyricsTextView.setVisibility(View.VISIBLE);
                    lyricsTextView.setText("Lyrics cannot be attached to this song");
                    Toast.makeText(getActivity(), "Failed to save lyrics to audio file", Toast.LENGTH_LONG).show();
                    return;
                }
                // Sets the library's Android option before the tag is changed and written.
                TagOptionSingleton.getInstance().setAndroid(true);
                Tag tag = f.getTag();
                if (tag == null) {
                    editLyrics.setVisibility(View.GONE);
                    saveLyrics.setVisibility(View.GONE);
                    lyricsTextView.setVisibility(View.VISIBLE);
                    lyricsTextView.setText("Lyrics cannot be attached to this song");
                    // The toast needs an attached activity, which the fragment may no longer have.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Failed to save lyrics to audio file", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // All existing lyrics values are removed first, so the tag ends up with only the
                // new text.
                tag.deleteField(FieldKey.LYRICS);
                tag.setField(FieldKey.LYRICS, lyrics);
                f.setTag(tag);
                // A failed write throws and ends in the catch block below, so the success view is
                // not shown.
                AudioFileIO.write(f);

                    lyricsTextView.setVisibility(View.VISIBLE);
                    lyricsTextView.setText(lyrics);
                    editLyrics.setVisibility(View.GONE);
                    saveLyrics.setVisibility(View.GONE);

                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Successfully, save lyrics to audio file", Toast.LENGTH_LONG).show();
                }

            } catch (CannotReadException | CannotWriteException | InvalidAudioFrameException | TagException | IOException | ReadOnlyFileException e) {
                e.printStackTrace();
                editLyrics.setVisibility(View.GONE);
                saveLyrics.setVisibility(View.GONE);
                lyricsTextView.setVisibility(View.VISIBLE);
                if (lyrics != null)
                    lyricsTextView.setText(lyrics);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Failed to save lyrics to audio file", Toast.LENGTH_LONG).show();
                }
            }
        }
    }



    /**
     * Builds a positive result from the lyrics stored in the current song file, with source
     * "Storage". Newlines become "<br/>", so "a\nb" is stored as "a<br/>b", which matches the HTML
     * that onLyricsDownloaded renders. Returns null if the file is missing, the field is empty or
     * reading fails.
     */
    public static Lyrics getLyrics() {
        File file = new File(MusicPlayer.getSongPath());
        String lyrics;
        Lyrics lyricsObject = null;
        if (file.exists()) {
            try {

                AudioFile f = AudioFileIO.read(file);
                TagOptionSingleton.getInstance().setAndroid(true);
                // A missing tag throws here and, like any read error, is caught and returns null.
                lyrics = f.getTag().getFirst(FieldKey.LYRICS);
                if (!lyrics.isEmpty()) {
                    lyrics = lyrics.replaceAll("\n", "<br/>");
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // TextUtils.isEmpty treats both null and "" as empty, so no result object is built for
            // either.
            if (!TextUtils.isEmpty(lyrics)) {
                lyricsObject = new Lyrics(Lyrics.POSITIVE_RESULT);
                lyricsObject.setArtist(MusicPlayer.getArtistName());
                lyricsObject.setTitle(MusicPlayer.getTrackName());
                lyricsObject.setText(lyrics);
                lyricsObject.setSource("Storage");
            }
        }
        return lyricsObject;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this the options menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_edit_lyrics, menu);


    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Shuffle, search and share are hidden on the lyrics screen.
        MenuItem action_shuffle = menu.findItem(R.id.action_shuffle);
        MenuItem action_search = menu.findItem(R.id.action_search);
        MenuItem popup_song_share = menu.findItem(R.id.popup_song_share);

        action_shuffle.setVisible(false);
        popup_song_share.setVisible(false);
        action_search.setVisible(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Copies the displayed text into the editor and shows the save button; nothing changes
            // if no text is displayed.
            case R.id.menu_edit_lyrics: {
                String lyricsStr = lyricsTextView.getText().toString();
                if (lyricsStr != null && !lyricsStr.isEmpty()) {
                    editLyrics.setVisibility(View.VISIBLE);
                    editLyrics.setText(lyricsStr);
                    saveLyrics.setVisibility(View.VISIBLE);
                    lyricsTextView.setVisibility(View.GONE);
                }
            }

        }

        // The item is passed on to the superclass in every case, so its return value decides
        // whether the selection was consumed.
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onMetaChanged() {
        // A metadata change after the fragment is detached has no context to reload with. The
        // lyrics kept so far belong to the song before, so they are dropped.
        if (getActivity() != null) {
            lyrics = null;
            currentLyrics = null;
            setupToolbar();
            loadLyrics();
        }
    }


    /**
     * These listener callbacks do nothing on this screen.
     */
    @Override
    public void onPlaylistChanged() {

    }

    @Override
    public void restartLoader() {

    }

    /**
     * Needs the fragment to be attached to an AppCompatActivity, because the toolbar is installed
     * as that activity's action bar.
     */
    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar =   ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // With no track name, the title set earlier stays in place.
        if (MusicPlayer.getTrackName()!=null)
            actionBar.setTitle(MusicPlayer.getTrackName());

    }




    @Override
    public void onResume() {
        super.onResume();
    }




    /**
     * Calling loadInBackground directly runs the query on the calling thread and returns the DATA
     * column of the matching row. Returns null when there is no cursor or no row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Audio.Media.DATA};
        CursorLoader loader = new CursorLoader(getContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        // No row means the track is not in the media store
        String result = null;
        if (cursor.moveToFirst()) {
            result = cursor.getString(column_index);
        }
        // The cursor is closed on both the found and not-found paths before returning.
        cursor.close();
        return result;
    }

}
