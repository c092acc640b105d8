package app.layout;

// Stand-in: the run format of a laid-out DrawingML text run (TextFrameLayout reads its font's size, its language and the value at key 0, an alternate language); the DrawingML text layouter that makes runs is missing, so it gives no font size and no language.
public class DkRunFormat {
    public static final DkRunFormat NONE = new DkRunFormat();

    public DkRunFont getFont() {
        return DkRunFont.NONE;
    }

    public int getLanguageId() {
        return 0;
    }

    public Object getValue(int key) {
        return 0;
    }
}
