package app.codec;

/**
 * Stand-in: the shared text engine whose measurer gives the width of a string that a MeasuredTextElement scales by its
 * font's metrics. No file shows the engine or how its measurer measures (its only user, MeasuredTextElement, is made only
 * by TextElementFactory.createFont, which nothing calls), so one shared engine whose measurer gives 0.
 */
public final class TextEngine {
    private static final TextEngine INSTANCE = new TextEngine();

    public final Measurer measurer = new Measurer();

    public static TextEngine getInstance() {
        return INSTANCE;
    }

    /** Stand-in: the type of TextEngine.measurer (MeasuredTextElement), not shown by any file. */
    public static final class Measurer {
        // Stand-in: the string's width before the font's scale; no file shows the measuring, so 0.
        public float measureWidth(String text) {
            return 0f;
        }
    }
}
