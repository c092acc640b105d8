// Stand-in: the appearance of a paragraph frame's properties (MathFrame.getAppearance), whose colour TextLineRenderer.resolveBaseColor takes as the base colour of its text (outline, shadow and emboss colours follow it); no file shows where it comes from, so NONE gives Color2.EMPTY, what resolveBaseColor gives for a span outside a layout frame.
package app.layout;

import app.codec.Color2;

public final class FrameAppearance {
    public static final FrameAppearance NONE = new FrameAppearance();

    public Color2 color = Color2.EMPTY;
}
