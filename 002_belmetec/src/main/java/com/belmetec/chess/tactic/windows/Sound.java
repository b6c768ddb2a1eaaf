package com.belmetec.chess.tactic.windows;

import com.belmetec.chess.tactic.windows.dialogs.LoadingDialog;
import com.belmetec.chess.tactic.windows.support.SerializableSound;
import com.belmetec.chess.core.Logger;
import com.belmetec.chess.core.support.BaseThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * All audio resources of the tactic program, packed from assets/sounds into sounds.res
 */
public class Sound {

    //Sounds storage key
    public static final String KEY = "SOUND";

    //Just a filename of sound resources file
    private static final String FILENAME = "sounds.res";

    //Default for application volume
    private static final float DEFAULT_VOLUME = 0.5f;

    //All sounds collection
    private HashMap<String, SerializableSound> sounds;

    //Global sound volume
    private float volume;

    //Is global sound muted?
    private boolean mute;

    /**
     * Create sound control with sounds collection
     *
     * @param package_resources package resources mode flag
     */
    public Sound(boolean package_resources) {
        sounds = new HashMap<>();
        volume = DEFAULT_VOLUME;

        // Packing runs before unpack(), so a freshly built resource file is the one read back.
        if (package_resources) pack();
        // If unpack() fails, the sound map stays empty and only a warning is logged.
        unpack();
    }

    /**
     * Play single sound by key
     *
     * @param key sound key
     */
    public static void play(String key) {
        Sound sound = (Sound) Environment.getObject(Sound.KEY);
        // While muted, no thread is started at all.
        if (sound.mute) return;
        // Each call plays on its own thread, so several sounds can overlap.
        new AudioThread(key).start();
    }

    /**
     * Set global sound volume
     *
     * @param volume volume level
     */
    public static void setVolume(float volume) {
        Sound sound = (Sound) Environment.getObject(Sound.KEY);
        // Only clips opened after this call pick up the new volume; it is read when a clip opens.
        sound.volume = volume;
    }

    /**
     * Set global sound mute
     *
     * @param value mute flag
     */
    public static void mute(boolean value) {
        Sound sound = (Sound) Environment.getObject(Sound.KEY);
        sound.mute = value;
    }

    /**
     * Create sound resources file
     */
    private void pack() {
        try {
            File dir = new File(String.format("assets%ssounds%s", R.FS, R.FS));
            // Without the directory nothing is written, and unpack() then reads whatever resource
            // file already exists.
            if (!dir.exists() || !dir.isDirectory()) {
                throw new Exception("Sounds dir not found");
            }

            ArrayList<SerializableSound> storage = new ArrayList<>();

            for (File f : dir.listFiles()) {
                try {
                    // Strips only the last extension: "move.wav" becomes "move", "a.b.wav" becomes
                    // "a.b", and a name without a dot is unchanged.
                    String key = f.getName().replaceFirst("[.][^.]+$", "");
                    storage.add(new SerializableSound(key, Files.readAllBytes(f.toPath())));
                    Logger.info("SOUND ADD - " + key);
                }
                catch (Exception e) {
                    // A file that fails to read is skipped, and packing continues with the rest.
                    Logger.warn("SOUND ERROR - " + e.getMessage());
                }
            }

            // The list is written even when empty, which replaces any previous resource file.
            try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(FILENAME))) {
                oos.writeObject(storage);
            }
            Logger.info("Create sounds resources - Success");
        }
        catch (Exception e) {
            Logger.warn("Failed create sounds resources: " + e.getMessage());
        }
    }

    /**
     * Load all sound resources from file
     */
    @SuppressWarnings("unchecked")
    private void unpack() {
        try {
            ArrayList<SerializableSound> storage;
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(FILENAME))) {
                storage = (ArrayList<SerializableSound>) ois.readObject();
            }
            for (SerializableSound sound : storage) {
                // Sounds with the same key replace earlier ones, so the last one in the list wins.
                sounds.put(sound.getKey(), sound);
                Logger.info("SOUND LOAD - " + sound.getKey());
                // Advances the loading progress counter by one step per loaded sound.
                LoadingDialog.VALUE++;
            }

            Logger.info("Load sound resources - Success");
        }
        catch (Exception e) {
            Logger.warn("Can't load sound resources: " + e.getMessage());
        }
    }

    /**
     * Set volume for point clip
     *
     * @param clip   player clip
     * @param volume volume level
     */
    private static void setVolume(Clip clip, float volume) {
        FloatControl control = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
        // Linear volume to decibels, 20·log10(volume): 0.5 gives about -6.02 dB and 1.0 gives 0
        // dB. Volume must be above 0, since 0 yields negative infinity and setValue rejects values
        // outside the control's range.
        float dB = (float) (Math.log(volume) / Math.log(10.0) * 20.0);
        control.setValue(dB);
    }

    /**
     * Audio thread class - can play single sound
     */
    private static class AudioThread extends BaseThread implements LineListener {
        private String key;

        /**
         * Create audio thread with sound key
         *
         * @param key sound key
         */
        private AudioThread(String key) {
            this.key = key;
        }

        /**
         * Thread main code
         */
        @Override
        public void run() {
            try {
                Sound sound = (Sound) Environment.getObject(Sound.KEY);

                // An unknown key makes get return null; the exception that follows lands in the
                // catch and is only logged.
                AudioInputStream as = sound.sounds.get(key).getAudioStream();
                if (as == null) return;

                Clip clip = AudioSystem.getClip();
                // The listener is attached before start(), so the STOP event cannot be missed.
                clip.addLineListener(this);

                clip.open(as);
                Sound.setVolume(clip, sound.volume);
                clip.start();

                while (!finish) sleep(100);
                // Reached after update() has seen STOP, polling every 100 ms; closing releases the
                // audio line.
                clip.stop();
                clip.close();
                as.close();
            }
            catch (Exception e) {
                Logger.warn("Failed play audio: " + key + " - " + e.getMessage());
            }
        }

        @Override
        public void update(LineEvent event) {
            if (event.getType() == LineEvent.Type.STOP) {
                // STOP arrives both when playback ends and when the clip is stopped.
                finish = true;
            }
        }
    }
}
