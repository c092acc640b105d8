package app.layout;

/**
 * Toggle run properties as CssStyleBuilder keeps them: 0 when the property is not set, 2 when it is
 * on (the builder sets bold to 2 once any bold toggle is on), 1 when it is set off.
 */
public final class ToggleValues {
    private ToggleValues() {
    }

    /**
     * The toggle value of a property: Boolean.TRUE gives 2, Boolean.FALSE 1, anything else 0. How
     * the format, the code and writeDefaults bear on it is not shown by the caller; they are not
     * used here.
     */
    public static int resolve(Object value, TextFormat format, int code, boolean writeDefaults) {
        if (value instanceof Boolean)
            return ((Boolean) value).booleanValue() ? 2 : 1;
        return 0;
    }

    public static boolean isOn(int toggle) {
        return toggle == 2;
    }
}
