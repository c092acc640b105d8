// Stand-in: the options of the run writer a TextLineWrapper makes (WrapOptions.writerOptions, handed to its FontRunWriter); when enabled, a change of nesting also ends a run. No file sets them, so NONE is disabled and runs split as they do without writer options.
package app.layout;

public final class WrapWriterOptions {
    public static final WrapWriterOptions NONE = new WrapWriterOptions();

    public boolean isEnabled() {
        return false;
    }
}
