package app.layout;

/** The effect reference of a built-in chart style (TextStyle.effectRef): the theme effect style index. */
public final class StyleIndex {
    public int index;

    public StyleIndex(int index) {
        this.index = index;
    }
}
