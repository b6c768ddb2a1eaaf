package com.belmetec.chess.beginner.windows.support;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Serializable holder of one sound: its key and the bytes of its audio file
 */
public class SerializableSound implements Serializable {

    private String key;
    /**
     * The whole audio file (header included) is kept, because AudioInputStream is not Serializable.
     */
    private byte[] data;

    // constructor
    public SerializableSound(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    // a new stream on every call, so the same sound can play several times at once
    public AudioInputStream getAudioStream() {
        try {
            return AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
        } catch(Exception e) {
            return null;
        }
    }

}
