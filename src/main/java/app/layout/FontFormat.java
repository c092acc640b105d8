package app.layout;

/** The font format of text metrics (TextBoxMetrics takes its width as the font size when positive). */
public class FontFormat {
    public double width;

    public double getWidth() {
        return width;
    }
}
