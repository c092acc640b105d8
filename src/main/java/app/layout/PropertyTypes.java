package app.layout;

import app.codec.UnitCodes;

/** The RTF \proptype codes of user properties, by the value type they give (0 boolean ... 4 string). */
public final class PropertyTypes {
    public static final UnitCodes CODES = new UnitCodes(true);

    static {
        CODES.register("11", 0, true);
        CODES.register("64", 1, true);
        CODES.register("5", 2, true);
        CODES.register("3", 3, true);
        CODES.register("30", 4, true);
    }
}
