/*
 * Builds measured text elements from a font request's family, size and style, plus the given text.
 */
package app.codec;

public final class TextElementFactory extends BaseFactory {
    public static TextElementBase createFont(FontRequest fontRequest, String text) {
        return new MeasuredTextElement(fontRequest.getFamily(), fontRequest.getSize(), text, fontRequest.getStyle());
    }
}
