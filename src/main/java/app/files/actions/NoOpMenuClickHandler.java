/*
 * Menu handler given to the all-files list adapter; it takes the file, the position and the icon
 * view and does nothing with them.
 */
package app.files.actions;

public final class NoOpMenuClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final NoOpMenuClickHandler INSTANCE = new NoOpMenuClickHandler();

    public NoOpMenuClickHandler() {
        super(3);
    }

    @Override
    public Object invoke(Object pdfFile, Object position, Object iconView) {
        // Menu clicks are ignored on this list
        return kotlin.Unit.INSTANCE;
    }
}
