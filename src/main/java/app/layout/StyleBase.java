package app.layout;

/**
 * The common base of the imported document styles (text, paragraph and the other families).
 */
public abstract class StyleBase implements Cloneable {
    /** The style:name; null for a default style. */
    public String name;
    public String family;
    public String parentStyleName;
    public String masterPageName;

    public StyleBase() {
    }

    /** Copy constructor: copies the names the base holds. */
    public StyleBase(StyleBase original) {
        this.name = original.name;
        this.family = original.family;
        this.parentStyleName = original.parentStyleName;
        this.masterPageName = original.masterPageName;
    }

    /** A copy of this style (a shallow clone; subclasses with a copy constructor use that). */
    public StyleBase copyStyle() {
        try {
            return (StyleBase) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
