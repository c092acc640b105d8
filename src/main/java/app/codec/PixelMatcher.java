package app.codec;

/** A colour filter (BitmapImage.applyColorFilter blackens the pixels it matches by their red, green and blue). */
public interface PixelMatcher {
    boolean matches(int red, int green, int blue);
}
