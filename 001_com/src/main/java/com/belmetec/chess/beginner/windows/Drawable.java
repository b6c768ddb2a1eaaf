package com.belmetec.chess.beginner.windows;

import com.belmetec.chess.beginner.windows.dialogs.LoadingDialog;
import com.belmetec.chess.beginner.windows.support.SerializableImage;
import com.belmetec.chess.core.Logger;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Изображения приложения. Упаковываются из assets/images в images.res и читаются оттуда так же,
 * как Sound поступает со звуками
 */
public class Drawable {

    /** Ключ изображений в Environment */
    public static final String KEY = "DRAWABLE";

    /** Файл ресурсов изображений */
    private static final String FILENAME = "images.res";

    /** Высшее качество (0 - низкое, 1 - среднее, 2 - высокое); с ним упаковываются исходные файлы */
    private static final int QUALITY_HIGH = 2;

    /** Упакованные изображения */
    private ArrayList<SerializableImage> storage = new ArrayList<SerializableImage>();

    /** Декодированные изображения текущего качества */
    private HashMap<String, Image> images = new HashMap<String, Image>();

    private int quality = QUALITY_HIGH;

    /**
     * Создание набора изображений
     * 
     * @param package_resources упаковать ли assets/images в images.res перед чтением
     */
    public Drawable(boolean package_resources) {
        if (package_resources)
            pack();
        unpack();
    }

    /**
     * @param key имя изображения
     * @return изображение или null, если его нет
     */
    public static Image get(String key) {
        Drawable drawable = (Drawable) Environment.getObject(KEY);
        return drawable.images.get(key);
    }

    /**
     * Установка качества изображений. На низком качестве изображения хранятся с меньшим
     * разрешением (вдвое меньше на каждую ступень) и растягиваются до прежних размеров
     * 
     * @param quality 0 - низкое, 1 - среднее, 2 - высокое
     */
    public static void setQuality(int quality) {
        Drawable drawable = (Drawable) Environment.getObject(KEY);
        drawable.quality = quality;
        drawable.decode();
    }

    /** Создание файла ресурсов из assets/images */
    private void pack() {
        try {
            File dir = new File(String.format("assets%simages%s", R.FS, R.FS));
            if (!dir.exists() || !dir.isDirectory())
                throw new Exception("Images dir not found");

            ArrayList<SerializableImage> storage = new ArrayList<SerializableImage>();
            for (File f : dir.listFiles()) {
                // "board.png" gives the key "board"
                String key = f.getName().replaceFirst("[.][^.]+$", "");
                storage.add(new SerializableImage(key, Files.readAllBytes(f.toPath()), QUALITY_HIGH));
                Logger.info("IMAGE ADD - " + key);
            }

            try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(FILENAME))) {
                oos.writeObject(storage);
            }
            Logger.info("Create images resources - Success");
        } catch (Exception e) {
            Logger.warn("Failed create images resources: " + e.getMessage());
        }
    }

    /** Чтение изображений из файла ресурсов */
    @SuppressWarnings("unchecked")
    private void unpack() {
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(FILENAME))) {
            storage = (ArrayList<SerializableImage>) ois.readObject();
            // Advances the loading progress counter by one step per image
            LoadingDialog.VALUE += storage.size();
            Logger.info("Load images resources - Success");
        } catch (Exception e) {
            Logger.warn("Can't load images resources: " + e.getMessage());
        }
        decode();
    }

    /** Декодирование изображений под текущее качество */
    private void decode() {
        HashMap<String, Image> images = new HashMap<String, Image>();
        for (SerializableImage si : storage) {
            BufferedImage image = si.getImage();
            if (image == null)
                continue;
            // Each step below the packed quality halves the resolution: 64x64 at quality 0 is kept
            // as 16x16 and stretched back to 64x64.
            int factor = 1 << Math.max(0, si.getQuality() - quality);
            if (factor > 1) {
                int w = image.getWidth(), h = image.getHeight();
                BufferedImage small = new BufferedImage(Math.max(1, w / factor), Math.max(1, h / factor), BufferedImage.TYPE_INT_ARGB);
                small.getGraphics().drawImage(image, 0, 0, small.getWidth(), small.getHeight(), null);
                image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                image.getGraphics().drawImage(small, 0, 0, w, h, null);
            }
            images.put(si.getKey(), image);
        }
        this.images = images;
    }

}
