// Stand-in: the RTF exporter (EditRange's saver for format 30) with its token writer (the engine LabelUtil.writeFontEntry writes a font table entry through it); it writes nothing here (neutral results: save gives null, the token calls write nothing).
package app.layout;

import app.codec.CodePageEncoding;

public class RtfWriter implements FormatSaver {
    /** The line break written before each entry. */
    public String newLine = "";
    /** The encoding text is written in (set before a font name is written in the font's own code page). */
    public CodePageEncoding encoding;

    @Override
    public SaveResult save(PlotState state) {
        return null;
    }

    public void writeRaw(String text) {
    }

    public void openGroup() {
    }

    public void closeGroup() {
    }

    public void writeKeyword(String keyword) {
    }

    public void writeKeywordValue(String keyword, int value) {
    }

    public void writeHex(byte[] data) {
    }

    public void writeBytes(byte[] data, int start, int end) {
    }

    public void writeGroupText(String keyword, String text, int mode) {
    }

    public void writeText(String text, int mode) {
    }

    public void endEntry() {
    }
}
