package app.layout;

// Stand-in: the font of a laid-out DrawingML text run (TextFrameLayout reads its size in points); no file gives it, so the size is 0.
public class DkRunFont {
    public static final DkRunFont NONE = new DkRunFont();

    public double getSize() {
        return 0;
    }
}
