package app.codec;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.icu.text.Normalizer2;
import java.util.function.IntFunction;

/** Unicode character data the bidi resolver reads: bidi types, combining classes, decompositions and composition. */
public final class BidiClass {
    private static final Normalizer2 NFKC = Normalizer2.getNFKCInstance();
    private static final Normalizer2 NFC = Normalizer2.getNFCInstance();

    /** The decomposition mapping of a character (canonical or compatibility, one level deep), or null. */
    public static final IntFunction<String> mirrors = NFKC::getRawDecomposition;

    /** Composes two characters, the first in the high half of the key: the composite, or 0xFFFF for none. */
    public static final Composer composer = new Composer();

    public static final class Composer {
        public char compose(int pair) {
            int composite = NFC.composePair(pair >>> 16, pair & 0xFFFF);
            return composite < 0 || composite > 0xFFFF ? '\uFFFF' : (char) composite;
        }
    }

    private BidiClass() {
    }

    /**
     * The bidi type: 0 L, 1 R, 2 AL, 3 EN, 4 ES, 5 ET, 6 AN, 7 CS, 8 NSM, 9 BN, 10 B, 11 S, 12 WS,
     * 13 ON. The embedding and override controls count as BN (rule X9), the isolates as ON, and
     * unassigned characters as L.
     */
    public static int typeOf(char c) {
        int type = Character.getDirectionality(c);
        if (type < 0) return Character.DIRECTIONALITY_LEFT_TO_RIGHT;
        if (type >= Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING && type <= Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT)
            return Character.DIRECTIONALITY_BOUNDARY_NEUTRAL;
        if (type > Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT) return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        return type;
    }

    /** The character's own bidi type as Java numbers it (13 ON, 14-17 the embeddings and overrides, 18 PDF). */
    public static int directionOf(char c) {
        return Character.getDirectionality(c);
    }

    /** A right-to-left character: bidi type R or AL. */
    public static boolean isRtlChar(char c) {
        int type = typeOf(c);
        return type == Character.DIRECTIONALITY_RIGHT_TO_LEFT || type == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /** The canonical combining class; 0 for a starter. */
    public static int orderOf(char c) {
        return UCharacter.getCombiningClass(c);
    }

    /** 0 when the character has no decomposition or a canonical one, else its compatibility decomposition type. */
    public static int mirrorOf(char c) {
        int type = UCharacter.getIntPropertyValue(c, UProperty.DECOMPOSITION_TYPE);
        return type == UCharacter.DecompositionType.CANONICAL ? 0 : type;
    }
}
