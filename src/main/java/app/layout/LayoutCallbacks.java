// Result type of DocumentLayouter.callbacks, written from its caller (HyphenatedLineWrapper: callbacks.warningCallback.onWarning(Warnings.create(message, null))).
package app.layout;

/** The callbacks a layout run reports to; a warning callback, when set, is told of each warning once. */
public class LayoutCallbacks {
    /** Told of a layout warning (HyphenatedLineWrapper: a missing hyphenation dictionary). */
    public interface WarningListener {
        void onWarning(Warnings warning);
    }

    public WarningListener warningCallback;
}
