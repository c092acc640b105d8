package app.layout;

/**
 * The value at key 18 of a paragraph's property table; a copy of the paragraph owns a copy of it.
 */
public class ShadingSpec implements Cloneable {
    // Stand-in: the bullet font the level's value holds (LabelUtil resolves its typeface against the theme fonts); no reader sets it yet.
    public BulletFont font;

    public ShadingSpec copy() {
        try {
            return (ShadingSpec) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
