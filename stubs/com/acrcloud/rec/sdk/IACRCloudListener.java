package com.acrcloud.rec.sdk;

/** Stand-in for ACRCloud's listener: the server's answer as JSON, and the recording volume. */
public interface IACRCloudListener {
    void onResult(String result);

    void onVolumeChanged(double volume);
}
