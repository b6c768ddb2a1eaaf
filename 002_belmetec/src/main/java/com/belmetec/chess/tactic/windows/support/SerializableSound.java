package com.belmetec.chess.tactic.windows.support;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Holds the encoded sound file bytes, as SerializableImage holds image bytes.
 */
public class SerializableSound implements Serializable {
    private String key;
    private byte[] data; // Sound file (WAV) as byte array

    public SerializableSound(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Opens a new stream over the bytes on every call. Returns null if the format is not
     * recognised.
     */
    public AudioInputStream getAudioStream() {
        try {
            return AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }
}
