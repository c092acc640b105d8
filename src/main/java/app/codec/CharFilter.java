package app.codec;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;

/** Characters that composition must not produce. */
public final class CharFilter {
    private CharFilter() {
    }

    /** Whether the character is excluded from composition (Unicode Full_Composition_Exclusion). */
    public static boolean isExcluded(char c) {
        return UCharacter.hasBinaryProperty(c, UProperty.FULL_COMPOSITION_EXCLUSION);
    }
}
