package com.dralefen.smashaudio.Feature.Utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the ICY (SHOUTcast) metadata of a radio stream: it asks for it with "Icy-MetaData: 1",
 * skips the "icy-metaint" bytes of audio and reads the block after them, such as
 * "StreamTitle='Artist - Title';".
 */
public class IcyStreamMeta {
    private static final Pattern FIELD = Pattern.compile("(\\w+)='(.*?)';");

    private URL streamUrl;
    private Map<String, String> metadata;

    public void setStreamUrl(URL streamUrl) {
        this.metadata = null;
        this.streamUrl = streamUrl;
    }

    public void refreshMeta() throws IOException {
        metadata = retrieveMetadata();
    }

    /** The whole stream title, empty when the stream gives none. */
    public String getStreamTitle() throws IOException {
        String title = getMetadata().get("StreamTitle");
        return title == null ? "" : title;
    }

    /** The part of the stream title before " - ", empty when there is no " - ". */
    public String getArtist() throws IOException {
        String title = getStreamTitle();
        int separator = title.indexOf(" - ");
        return separator < 0 ? "" : title.substring(0, separator).trim();
    }

    /** The part of the stream title after " - ", or the whole title when there is no " - ". */
    public String getTitle() throws IOException {
        String title = getStreamTitle();
        int separator = title.indexOf(" - ");
        return separator < 0 ? title.trim() : title.substring(separator + 3).trim();
    }

    private Map<String, String> getMetadata() throws IOException {
        if (metadata == null) {
            refreshMeta();
        }
        return metadata;
    }

    private Map<String, String> retrieveMetadata() throws IOException {
        URLConnection connection = streamUrl.openConnection();
        connection.setRequestProperty("Icy-MetaData", "1");
        connection.setRequestProperty("Connection", "close");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        String interval = connection.getHeaderField("icy-metaint");
        try (DataInputStream stream = new DataInputStream(connection.getInputStream())) {
            if (interval == null) {
                return new HashMap<>();
            }
            byte[] audio = new byte[Integer.parseInt(interval.trim())];
            stream.readFully(audio);
            byte[] block = new byte[stream.readUnsignedByte() * 16];
            stream.readFully(block);
            return parseMetadata(new String(block, StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> parseMetadata(String metaString) {
        Map<String, String> fields = new HashMap<>();
        Matcher matcher = FIELD.matcher(metaString);
        while (matcher.find()) {
            fields.put(matcher.group(1), matcher.group(2));
        }
        return fields;
    }
}
