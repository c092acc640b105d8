/*
 * An effect node whose `size()` is 1, so `findRotationElement`, which looks for size 5, passes
 * over it.
 */
package app.layout;

public final class TextRunNode extends PictureEffect {
    @Override
	public final int size() {
        return 1;
    }
}
