/*
 * Carries font, alt text, tab stop, image and frame data for a drawable; measure always reports
 * four bytes.
 */
package app.layout;

public final class FrameProps extends Drawable {
    public String fontName;
    public int fontSize;
    public boolean bold;
    public boolean italic;
    public boolean underline;

    public String altText;
    public AdjustValue[] tabStops;
    public byte[] imageBytes;
    public RotationSpec frame;

    @Override
    public final int measure() {
        return Integer.BYTES;
    }
}
