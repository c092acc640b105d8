/*
 * Palette implementation whose log methods ignore all arguments, shared through one static
 * instance.
 */
package app.codec;

/**
 * A logger that discards everything.
 */
public final class NoOpLogger implements Palette {
    public static NoOpLogger INSTANCE = new NoOpLogger();

    @Override
    public final void log(int lvl, int context, String msg) {

    }

    @Override
    public final void logWith(int lvl, int context, String msg, Object object) {

    }
}
