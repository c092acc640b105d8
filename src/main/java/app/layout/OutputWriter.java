package app.layout;

/** The target WriteItems write to: a named on/off setting. */
public interface OutputWriter {
    void writeFlag(String name, boolean value);
}
