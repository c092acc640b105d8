package app.layout;

/**
 * A named value of some kind; subclasses say what text it shows.
 */
public abstract class NamedValue {
    public String name;
    public int kind;

    public NamedValue(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public abstract String getDisplayText();
}
