/*
 * Holds an encoded image as raw bytes, with a string key and a quality number, so that it can be
 * serialized. It decodes the bytes back into a BufferedImage on demand.
 */
package com.belmetec.chess.beginner.windows.support;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.Serializable;

import javax.imageio.ImageIO;

/**
 * Сериализуемый объект для хранения изображений
 */
public class SerializableImage implements Serializable {

    private String key;
    private byte[] data;
    private int quality;

    // конструктор
    public SerializableImage(String key, byte[] data, int quality) {
        this.key = key;
        this.data = data;
        this.quality = quality;
    }

    public String getKey() {
        return key;
    }

    // обратное преобразование
    public BufferedImage getImage() {
        try {
            // The bytes are decoded again on every call. ImageIO.read also yields null when no
            // reader recognizes the format.
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch(Exception e) {
            // Any failure, including null data, ends as null instead of an exception.
            return null;
        }
    }

    public int getQuality() {
        return quality;
    }

}
