package app.layout;

/** The content node of a text frame (LayoutEngine adds its margin, when positive, to the part width). */
public interface FrameContent {
    int getMargin();
}
