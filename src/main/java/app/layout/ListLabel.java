package app.layout;

/**
 * The label of a list paragraph: the list (numbering instance) and level it is numbered by, its
 * number and the text written for it.
 */
public class ListLabel {
    public ElementContext source;
    public ShapeState list;
    public LevelProperties level;
    public int value;
    public String text;

    public ListLabel(ElementContext source, ShapeState list, LevelProperties level, int value, String text) {
        this.source = source;
        this.list = list;
        this.level = level;
        this.value = value;
        this.text = text;
    }

    public ShapeState getList() {
        return this.list;
    }

    public LevelProperties getLevel() {
        return this.level;
    }

    public String getText() {
        return this.text;
    }
}
