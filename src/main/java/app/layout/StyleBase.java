package app.layout;

/**
 * The common base of the imported document styles (text, paragraph and the other families).
 */
public abstract class StyleBase implements Cloneable {
    public StyleBase() {
    }

    /** Copy constructor: the base holds no state of its own to copy. */
    public StyleBase(StyleBase original) {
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
