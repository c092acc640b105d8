/*
 * Represents a PictureEffect whose size is always the fixed value 13.
 */
package app.layout;

public final class TypeCodeRecord extends PictureEffect {

    @Override
    public final int size()
    {
        return 13;
    }
}
