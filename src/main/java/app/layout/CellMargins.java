package app.layout;

/** The four inner margins of a frame (FrameLayout2 takes them from its settings and subtracts them from the bounds). */
public class CellMargins {
    public float leftMargin;
    public float topMargin;
    public float rightMargin;
    public float bottomMargin;
}
