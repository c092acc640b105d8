/*
 * Checks CharsetMaps: mapFontCode turns a font code into a language id, with 0 for a code it does
 * not map, and sprmKind sorts sprm codes into kinds 0 to 2 and throws IllegalStateException naming
 * the code for one it rejects.
 */
package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class CharsetMapsTest {
    @Test
    public void fontCodesMapToLanguageIdsAndUnknownCodesToZero() {
        assertEquals(1041, CharsetMaps.mapFontCode(1));
        assertEquals(1028, CharsetMaps.mapFontCode(4));
        assertEquals(0, CharsetMaps.mapFontCode(9));
    }

    @Test
    public void sprmKindsAndInvalidCodes() {
        assertEquals(0, CharsetMaps.sprmKind(54802));
        assertEquals(1, CharsetMaps.sprmKind(54897));
        assertEquals(2, CharsetMaps.sprmKind(54796));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> CharsetMaps.sprmKind(1));
        assertEquals("Invalid SprmCode value 1.", e.getMessage());
    }
}
