/*
 * Holds an encoded image as bytes together with a string key and a quality number, and decodes
 * those bytes into a new BufferedImage on every getImage call.
 */
package com.belmetec.chess.tactic.windows.support;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.Serializable;

import javax.imageio.ImageIO;

public class SerializableImage implements Serializable {
    private String key;
    private byte[] data; // Image Data as byte array
    private int quality;

    public SerializableImage(String key, byte[] data, int quality) {
        this.key = key;
        this.data = data;
        this.quality = quality;
    }

    public String getKey() {
        return this.key;
    }

    public BufferedImage getImage() {
        try {
            // ImageIO.read gives null when no registered reader understands the bytes, and any
            // exception also becomes null, so callers must check the result.
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    public int getQuality() {
        return quality;
    }
}
