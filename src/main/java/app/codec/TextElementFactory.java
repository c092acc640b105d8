package app.codec;

public final class TextElementFactory extends BaseFactory {
    public static TextElementBase createFont(FontRequest fontRequest, String text) {
        return new TextElement2(fontRequest.getFamily(), fontRequest.getSize(), text, fontRequest.getStyle());
    }
}
