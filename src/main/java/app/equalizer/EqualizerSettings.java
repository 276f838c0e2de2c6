package app.equalizer;

/**
 * The equalizer screen's current state, kept for the process (the equalizer library's Settings):
 * preset index, on/off, and the level of each of the five bands.
 */
public final class EqualizerSettings {
    public static int presetIndex = 0;
    public static boolean equalizerEnabled = true;
    public static int[] bandLevels = new int[5];
    public static final Model instance = new Model();

    public static final class Model {
        public int[] levels = new int[5];
    }

    private EqualizerSettings() {
    }
}
