package app.codec;

/**
 * A log sink: a level, a context code and a message ({0} in the message stands for the object).
 */
public interface Palette {
    void log(int lvl, int context, String msg);

    void logWith(int lvl, int context, String msg, Object object);
}
