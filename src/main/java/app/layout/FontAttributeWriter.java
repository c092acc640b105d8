/*
 * Writes a font's attributes as RTF control words through the document's tag writer. `writeFont`
 * keeps the font and picks, from its direction and script mode, which prefix words to emit and in
 * which order. `writeToggle` writes each prefix followed by one attribute list.
 * `writeFontAttributes` maps each attribute code to `\i`, `\b`, `\fs`, `\af` or the language
 * words, using the "a"-prefixed forms for the alternate pass.
 */
package app.layout;

import app.codec.MessageFormatter;

public final class FontAttributeWriter {
    /**
     * Set by `writeFont` and read by `writeFontAttributes`, so `writeFont` must run before any
     * direct call to `writeFontAttributes`.
     */
    public FontState font;
    public Disposable document;
    public TagWriter writer;

    public FontAttributeWriter(Disposable document) {
        this.document = document;
        writer = document.tagWriter;
    }

    /**
     * With `reset`, the Latin attributes are written with plain tags and no direction prefix.
     * Without it, nothing is written unless the Latin or complex list has an entry.
     */
    public final void writeFont(FontState font, boolean reset) {
        this.font = font;
        if (reset) {
            writeFontAttributes(false, false);
        } else if (this.font.latinAttributes.size() != 0 || this.font.complexAttributes.size() != 0) {
            if (this.font.direction == 2 && this.font.scriptMode == 0) {
                // For example, direction 2 with script mode 0 writes `\ltrch`, then the Latin list
                // with `\ai` and `\ab` style tags, then `\rtlch`, then the complex list with plain
                // tags.
                writeToggle("\\ltrch", false, "\\rtlch", true);
            } else if (this.font.direction == 0 && this.font.scriptMode == 0
                    || this.font.direction == 1 && this.font.scriptMode == 0) {
                // Directions 0 and 1 with script mode 0 share one output: the complex list under
                // `\rtlch`, then the Latin list under `\ltrch`.
                writeToggle("\\rtlch", true, "\\ltrch", false);
            } else if (this.font.direction == 0 && this.font.scriptMode == 2) {
                writeToggle("\\fcs0", false, "\\fcs1", true);
            } else if (this.font.direction == 0 && this.font.scriptMode == 1) {
                writeToggle("\\fcs1", true, "\\fcs0", false);
            } else if (this.font.direction == 1 && this.font.scriptMode == 1) {
                writeToggle("\\rtlch\\fcs1", true, "\\ltrch\\fcs0", false);
            } else if (this.font.direction == 1 && this.font.scriptMode == 2) {
                writeToggle("\\rtlch\\fcs0", false, "\\ltrch\\fcs1", true);
            } else if (this.font.direction == 2 && this.font.scriptMode == 1) {
                writeToggle("\\ltrch\\fcs1", false, "\\rtlch\\fcs0", true);
            } else if (this.font.direction == 2 && this.font.scriptMode == 2) {
                writeToggle("\\ltrch\\fcs0", false, "\\rtlch\\fcs1", true);
            } else {
                // Any direction and script-mode pair not matched above falls back to the Latin
                // list with plain tags and no prefix words.
                writeFontAttributes(false, false);
            }
        }
    }

    /**
     * `alternate` chooses the tag spelling: the "a" forms, `\af` and `\alang` on one side, or
     * `\langfe` and `\lang` on the other. `complex` chooses which attribute list is walked.
     */
    public final void writeFontAttributes(boolean alternate, boolean complex) {
        for (var attribute : (complex ? font.complexAttributes : font.latinAttributes)) {
            var value = attribute.payload;
            TagWriter tagWriter;
            switch (attribute.code) {
                case 70:
                case 260:
                    tagWriter = writer;
                    // Both codes 70 and 260 write the italic word, so the same value type is
                    // expected under either code.
                    tagWriter.writeTag(alternate ? "\\ai" : "\\i", ((ColorValue2) value).getValue());
                    break;
                case 60:
                case 250:
                    tagWriter = writer;
                    tagWriter.writeTag(alternate ? "\\ab" : "\\b", ((ColorValue2) value).getValue());
                    break;
                case 350:
                case 190:
                    writer.writeControlInt(alternate ? "\\afs" : "\\fs", ((Integer) value));
                    break;
                case 270:
                case 230:
                    if (alternate) {
                        tagWriter = writer;
                        // The font index is written only on the alternate pass. On the plain pass
                        // codes 270 and 230 write nothing.
                        tagWriter.writeControlInt("\\af", document.indexOfFont((FontReference) value));
                    }
                    break;
                case 390:
                    if (!alternate) {
                        tagWriter = writer;
                        // With `keepLang` set, `\langfe` gets 1024 while `\langfenp` below still
                        // gets the stored value. For example, a stored 1041 writes `\langfe1024`
                        // and `\langfenp1041`.
                        int lang = font.keepLang ? 1024 : (Integer) value;
                        tagWriter.writeControlInt("\\langfe", lang);
                        tagWriter = writer;
                        tagWriter.writeControlInt("\\langfenp", (Integer) value);
                    }
                    break;
                case 340:
                case 380:
                    if (alternate) {
                        tagWriter = writer;
                        tagWriter.writeControlInt("\\alang", (Integer) value);
                        // The break ends the alternate case here, so `\alang` is the only word it
                        // writes. The plain pass goes on to `\lang` and `\langnp` with the same
                        // `keepLang` rule as above.
                        break;
                    }
                    tagWriter = writer;
                    int lang = font.keepLang ? 1024 : (Integer) value;
                    tagWriter.writeControlInt("\\lang", lang);
                    tagWriter = writer;
                    tagWriter.writeControlInt("\\langnp", (Integer) value);
                    break;
                default:
                    // Unknown codes are reported and skipped, and the loop goes on with the next
                    // attribute.
                    MessageFormatter.warn("Unhandled font attribute: {0}", attribute.code);
            }
        }
    }

    /**
     * The booleans pick the attribute list for each half, not the tag spelling. The first half
     * always uses the alternate tags and the second always uses the plain ones.
     */
    public final void writeToggle(String str, boolean alternate, String str2, boolean alternate2) {
        writer.writeRaw(str);
        writeFontAttributes(true, alternate);
        writer.writeRaw(str2);
        writeFontAttributes(false, alternate2);
    }
}
