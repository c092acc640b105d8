package app.layout;

/**
 * Toggle run properties as CssStyleBuilder keeps them: 0 when the property is not set, 2 when it is
 * on (the builder sets bold to 2 once any bold toggle is on), 1 when it is set off.
 */
public final class ToggleValues {
    private ToggleValues() {
    }

    /**
     * The toggle value of a property as the run format stores it (ColorValue2, the defaults of keys
     * 60, 70, 80, 300... being ColorValue2.NONE): ON gives 2, FALSE gives 1, anything else (NONE,
     * AUTO, null) 0. How the format, the code and writeDefaults resolve AUTO is not shown by the
     * caller; they are not used here.
     */
    public static int resolve(Object value, TextFormat format, int code, boolean writeDefaults) {
        if (value == ColorValue2.ON)
            return 2;
        if (value == ColorValue2.FALSE)
            return 1;
        return 0;
    }

    public static boolean isOn(int toggle) {
        return toggle == 2;
    }
}
