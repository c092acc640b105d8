package app.layout;

import java.util.LinkedHashMap;

/**
 * The style names of an export: each style registered under its key keeps its name and its two flags
 * (whether it is automatic, whether it is in use); a key registered again takes the later values.
 */
public class StyleNames {
    public static final class Entry {
        public final String name;
        public final boolean automatic;
        public final boolean used;

        public Entry(String name, boolean automatic, boolean used) {
            this.name = name;
            this.automatic = automatic;
            this.used = used;
        }
    }

    public final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>();

    /** The export whose styles these are (FrameWriter writes its frame styles through exporter.writer). */
    public OdtExportContext exporter;

    public StyleNames() {
    }

    public StyleNames(OdtExportContext exporter) {
        this.exporter = exporter;
    }

    public void register(String name, boolean automatic, String key, boolean used) {
        entries.put(key, new Entry(name, automatic, used));
    }

    // Stand-in: the alternate style names are not given here.
    public static String getAlternateName(String styleName) {
        return null;
    }

    // Stand-in: the control style name is not made here yet.
    public String getControlStyleName() {
        return null;
    }

    // Stand-in: the data style name is not made here yet.
    public String getDataStyleName() {
        return null;
    }

    // Stand-in: the graphic style name is not made here yet.
    public String getGraphicStyleName() {
        return null;
    }

    // Stand-in: the paragraph style name is not made here yet.
    public String getParagraphStyleName() {
        return null;
    }

    // Stand-in: the paragraph style of a frame is written elsewhere.
    public void writeParagraphStyle(ElementContext shape, boolean pageBreak, boolean sectionBreak) {
    }

    // Stand-in: starting a named style of a family with a parent style (FrameWriter starts its frame's graphic style with it) is not written.
    public void startStyle(String name, String family, String parentName) {
    }
}
