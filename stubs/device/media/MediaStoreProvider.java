/*
 * Builds its whole index once, in onCreate, from the folder named by the media.dir system property
 * into a database held only in memory; unlike the platform store, nothing is kept between runs or
 * rescanned later, and with the property unset every query finds no rows.
 */
package device.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the device's media store, a part of the device: a content provider for the
 * authority "media" that indexes the audio files, video files and .m3u playlists found under the
 * folder named by the system property {@code media.dir} into an in-memory SQLite database, and
 * answers the media store queries the app makes (songs, artists, playlists and their members,
 * videos) with the platform's column names. The start and the tests register it; the manifest
 * does not, as the device provides it.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] AUDIO = {"mp3", "m4a", "ogg", "flac", "wav"};
    private static final String[] VIDEO = {"mp4", "3gp", "mkv", "webm"};

    private SQLiteDatabase mDb;
    private final Map<String, Long> mArtistIds = new HashMap<>();
    private final Map<String, Long> mAlbumIds = new HashMap<>();

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, artist_id INTEGER,"
                + " album TEXT, album_id INTEGER, duration INTEGER, track INTEGER, _data TEXT, date_added INTEGER,"
                + " is_music INTEGER)");
        mDb.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums,"
                + " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        mDb.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT)");
        mDb.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER,"
                + " play_order INTEGER)");
        mDb.execSQL("CREATE VIEW members AS SELECT m._id AS _id, m.playlist_id, m.audio_id, m.play_order, a.title,"
                + " a.artist, a.artist_id, a.album, a.album_id, a.duration, a.track, a._data"
                + " FROM playlist_members m JOIN audio a ON m.audio_id = a._id");
        mDb.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, duration INTEGER,"
                + " resolution TEXT, datetaken INTEGER, date_added INTEGER)");
        String dir = System.getProperty("media.dir");
        if (dir != null) {
            List<File> playlists = new ArrayList<>();
            index(new File(dir), playlists);
            for (File playlist : playlists) {
                indexPlaylist(playlist);
            }
        }
        return true;
    }

    private void index(File file, List<File> playlists) {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String extension = child.getName().replaceAll("^.*\\.", "").toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                index(child, playlists);
            } else if (extension.equals("m3u")) {
                playlists.add(child);
            } else if (isOneOf(extension, AUDIO)) {
                indexAudio(child);
            } else if (isOneOf(extension, VIDEO)) {
                indexVideo(child);
            }
        }
    }

    private void indexAudio(File file) {
        String title = baseName(file);
        String artist = "<unknown>";
        String album = file.getParentFile().getName();
        long duration = 0;
        int track = 0;
        try {
            AudioFile audio = AudioFileIO.read(file);
            duration = audio.getAudioHeader().getTrackLength() * 1000L;
            Tag tag = audio.getTag();
            if (tag != null) {
                title = orElse(tag.getFirst(FieldKey.TITLE), title);
                artist = orElse(tag.getFirst(FieldKey.ARTIST), artist);
                album = orElse(tag.getFirst(FieldKey.ALBUM), album);
                // Only the part before a slash is kept and the disc number is dropped, whereas the
                // platform store folds the disc into this column as disc times 1000 plus track.
                track = Integer.parseInt(orElse(tag.getFirst(FieldKey.TRACK), "0").replaceAll("/.*", ""));
            }
        } catch (Exception e) {
            // The media scanner also lists files whose tags it cannot read, under the file name.
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("artist_id", id(mArtistIds, artist));
        values.put("album", album);
        values.put("album_id", id(mAlbumIds, album));
        values.put("duration", duration);
        values.put("track", track);
        values.put("_data", file.getAbsolutePath());
        values.put("date_added", file.lastModified() / 1000);
        // Every audio file counts as music here, whereas the platform store sets this flag from
        // the folder a file lies in.
        values.put("is_music", 1);
        mDb.insert("audio", null, values);
    }

    private void indexVideo(File file) {
        ContentValues values = new ContentValues();
        values.put("title", baseName(file));
        values.put("_data", file.getAbsolutePath());
        values.put("datetaken", file.lastModified());
        values.put("date_added", file.lastModified() / 1000);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            values.put("duration", orElse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0"));
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            values.put("resolution", width == null || height == null ? "" : width + "x" + height);
        } catch (RuntimeException e) {
            values.put("duration", 0);
            values.put("resolution", "");
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // Nothing is held after a failed extraction.
            }
        }
        mDb.insert("video", null, values);
    }

    private void indexPlaylist(File file) {
        ContentValues playlist = new ContentValues();
        playlist.put("name", baseName(file));
        playlist.put("_data", file.getAbsolutePath());
        long playlistId = mDb.insert("playlists", null, playlist);
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            int order = 0;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                File entry = new File(line).isAbsolute() ? new File(line) : new File(file.getParentFile(), line);
                try (Cursor song = mDb.query("audio", new String[]{"_id"}, "_data = ?",
                        new String[]{entry.getAbsoluteFile().toPath().normalize().toString()}, null, null, null)) {
                    if (song.moveToFirst()) {
                        ContentValues member = new ContentValues();
                        member.put("playlist_id", playlistId);
                        member.put("audio_id", song.getLong(0));
                        member.put("play_order", order++);
                        mDb.insert("playlist_members", null, member);
                    }
                }
            }
        } catch (IOException e) {
            // An unreadable playlist stays listed, empty.
        }
    }

    /**
     * Answers external/audio/media[/id], external/audio/artists, external/audio/playlists,
     * external/audio/playlists/id/members and external/video/media[/id].
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String table;
        String idColumn = "_id";
        // The volume segment is never checked, so any volume name reaches the same tables, whereas
        // the platform store keeps each volume apart.
        if (path.size() >= 3 && path.get(1).equals("audio") && path.get(2).equals("media")) {
            table = "audio";
        } else if (path.size() >= 3 && path.get(1).equals("audio") && path.get(2).equals("artists")) {
            table = "artists";
        } else if (path.size() == 5 && path.get(2).equals("playlists") && path.get(4).equals("members")) {
            table = "members";
            idColumn = "playlist_id";
        } else if (path.size() >= 3 && path.get(2).equals("playlists")) {
            table = "playlists";
        } else if (path.size() >= 3 && path.get(1).equals("video") && path.get(2).equals("media")) {
            table = "video";
        } else {
            return null;
        }
        if (path.size() >= 4) {
            String byId = idColumn + " = " + Long.parseLong(path.get(3));
            selection = selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
        }
        return mDb.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Closes the index when the device replaces this store, as a new scan does. */
    @Override
    public void shutdown() {
        mDb.close();
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type for any URI, where the platform store names one for each of these
        // paths.
        return null;
    }

    /** The store is read-only: it lists what is in the media folder. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Like insert, this changes nothing and reports 0 rows, whereas the platform store applies
        // deletions and updates to its tables.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static boolean isOneOf(String extension, String[] extensions) {
        for (String candidate : extensions) {
            if (candidate.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    private static long id(Map<String, Long> ids, String name) {
        Long id = ids.get(name);
        if (id == null) {
            id = ids.size() + 1L;
            ids.put(name, id);
        }
        return id;
    }

    private static String baseName(File file) {
        return file.getName().replaceAll("\\.[^.]*$", "");
    }

    private static String orElse(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
