package app.layout;

/**
 * A change a field runs on its document when it is done (SdtPropertyField runs either a PrintAction,
 * which prints the field text, or a SelectionWrapper, which applies its change over a range).
 */
public interface EditAction {
    void run();
}
