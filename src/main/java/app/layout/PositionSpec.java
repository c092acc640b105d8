package app.layout;

/**
 * The value at key 17 of a paragraph's property table; a copy of the paragraph owns a copy of it.
 */
public class PositionSpec implements Cloneable {
    public PositionSpec copy() {
        try {
            return (PositionSpec) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    // Stand-in: the bullet colour the level's value holds (LabelUtil takes it over the base style's colour when set); no reader sets it yet.
    public app.codec.Color2 color;
}
