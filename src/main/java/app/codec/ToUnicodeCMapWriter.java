/*
 * Writes a bfchar block mapping glyph codes to Unicode: it inverts the font's Unicode-to-glyph
 * map, then emits the count line, one pair per glyph and endbfchar.
 */
package app.codec;

public final class ToUnicodeCMapWriter extends CMapBase {

    public GlyphMap glyphMap;

    @Override
    public final void write(PdfWriter w) {

        IntMap currentMap = glyphMap.getMapping();
        IntMap map = new IntMap<>();

        // Invert the mapping, keeping the first entry for each value.
        for (int i=0; i<currentMap.size(); i++) {

            int unicode = currentMap.keyAt(i);
            // When several code points share a glyph, the one at the lowest index in the source
            // map wins.
            int glyph = (Integer) (currentMap.valueAt(i));
            if (!map.containsKey(glyph))
                map.put(glyph, unicode);
        }

        int size = map.size();
        // The count comes from the inverted map, so duplicates dropped above are not counted.
        w.writeFormatLine("{0} beginbfchar", Integer.toString(size));

        for (int index = 0; index < map.size(); index++) {

            int glyph = map.keyAt(index);
            int unicode = (Integer)(map.valueAt(index));
            // Glyphs are written as at least four uppercase hex digits; for example, glyph 42
            // becomes 002A.
            w.writeFormat("<{0}><{1}>", String.format("%04X", glyph),
                CMapBase.toUnicodeHex(unicode));

        }
        w.write("endbfchar");
        w.write("\r\n");
    }

    public ToUnicodeCMapWriter(GlyphMap fontGlyphMapper) {
        super(true);
        this.glyphMap = fontGlyphMapper;
    }
}
