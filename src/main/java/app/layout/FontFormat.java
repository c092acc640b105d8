package app.layout;

/** The font format of text metrics (TextBoxMetrics takes its width as the font size when positive). */
public class FontFormat {
    public double width;

    public double getWidth() {
        return width;
    }

    /** The font's key: its name, as FontFactory.getFont takes it (TextBoxMetrics). */
    public String key;
    /** The font's style bits, as FontFactory.getFont takes them (TextBoxMetrics). */
    public int attributes;

    public String getKey() {
        return key;
    }

    public int getAttributes() {
        return attributes;
    }
}
