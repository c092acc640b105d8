// Stand-in: result type of FrameSettings.fixedHeight, written from its caller (LineBoxBuilder reads isSet() and value).
package app.layout;

public final class HeightSetting {
    /** The fixed height; 0 until set. */
    public int value;

    // Stand-in: nothing sets a fixed height yet, so it is never set.
    public boolean isSet() { return false; }
}
