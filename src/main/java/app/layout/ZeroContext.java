/*
 * A reading context that never matches any string, with a constant ZERO equal to 0.
 */
package app.layout;

public final class ZeroContext extends BaseContext {

    public static final int ZERO = 0;

    public ZeroContext(ReadContext context, BaseElementReader reader, ContextSettings settings) {
        super(context, reader, settings);
    }

    @Override
    public final boolean matches(String str, Resettable target) {
        return false;
    }
}
