package com.acrcloud.rec.sdk;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Stand-in for the ACRCloud recognition client, a recognition server's SDK (not served). It
 * records a few seconds through the host's recorder, posts the raw audio to
 * {@code <protocol>://<host>/v1/identify}, where the system property {@code acrcloud.host}
 * replaces the configured host, and hands the server's JSON to {@code onResult} on the main
 * looper as it came. When the server cannot be reached or answers an HTTP error, the answer is
 * status 3000.
 */
public class ACRCloudClient {
    private static final int SAMPLE_RATE = 8000;
    private static final int RECORD_SECONDS = 3;

    private ACRCloudConfig mConfig;
    private volatile boolean mRecording;
    private volatile boolean mCancelled;

    public boolean initWithConfig(ACRCloudConfig config) {
        mConfig = config;
        return config != null && config.acrcloudListener != null && config.host != null;
    }

    /** Recording starts with startRecognize, so there is nothing to prepare ahead. */
    public boolean startPreRecord(int milliseconds) {
        return mConfig != null;
    }

    public boolean startRecognize() {
        if (mConfig == null || mRecording) {
            return false;
        }
        mRecording = true;
        mCancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] audio = record();
                if (!mCancelled) {
                    answer(identify(audio));
                }
            }
        }, "acrcloud-recognize").start();
        return true;
    }

    /** Ends the recording early; what was recorded is sent. */
    public void stopRecordToRecognize() {
        mRecording = false;
    }

    public void cancel() {
        mCancelled = true;
        mRecording = false;
    }

    /** Ends a running recognition as cancel() does; its thread still reads the config. */
    public void release() {
        cancel();
    }

    private byte[] record() {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            recorder.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (mRecording && audio.size() < SAMPLE_RATE * 2 * RECORD_SECONDS) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read < 0) {
                    break;
                }
                audio.write(buffer, 0, read);
                mConfig.acrcloudListener.onVolumeChanged(volume(buffer, read));
            }
            recorder.stop();
        } catch (IllegalStateException e) {
            // The recorder could not start, for example without the record permission: an empty
            // sample is sent and the server answers that nothing was recognised.
        } finally {
            recorder.release();
            mRecording = false;
        }
        return audio.toByteArray();
    }

    private static double volume(byte[] buffer, int length) {
        long sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (long) sample * sample;
        }
        return length < 2 ? 0 : Math.sqrt(sum / (length / 2.0)) / Short.MAX_VALUE;
    }

    private String identify(byte[] audio) {
        String host = System.getProperty("acrcloud.host", mConfig.host);
        String scheme = mConfig.protocol == ACRCloudConfig.ACRCloudNetworkProtocol.PROTOCOL_HTTP ? "http" : "https";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(scheme + "://" + host + "/v1/identify").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("access-key", mConfig.accessKey);
            connection.setRequestProperty("sample-rate", String.valueOf(SAMPLE_RATE));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(audio);
            }
            // An HTTP error answer throws here, and is answered as an unreachable server.
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return scanner.hasNext() ? scanner.next() : "";
            }
        } catch (IOException e) {
            return "{\"status\":{\"msg\":\"" + e.getClass().getSimpleName() + "\",\"code\":3000,\"version\":\"1.0\"}}";
        }
    }

    private void answer(final String json) {
        final IACRCloudListener listener = mConfig == null ? null : mConfig.acrcloudListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mCancelled) {
                    listener.onResult(json);
                }
            }
        });
    }
}
