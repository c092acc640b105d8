package app.layout;

/**
 * Which fields carry binary field data (w:fldData) on their start character: the form fields FORMDROPDOWN (83),
 * FORMTEXT (70) and FORMCHECKBOX (71), the start types ContentParser reads field data for.
 */
public final class FieldDataSupport {
    private FieldDataSupport() {
    }

    public static boolean hasFieldData(int fieldType) {
        return fieldType == 83 || fieldType == 70 || fieldType == 71;
    }
}
