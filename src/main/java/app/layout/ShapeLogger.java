package app.layout;

import app.codec.TabAlignments;

/**
 * DrawingML attribute values and the codes the drawing model keeps, read and written through the same
 * tables: the tile flip (a:tile flip: 0 none, 1 x, 2 y, 3 xy) and the blip compression state (a:blip cstate:
 * 0 none, the default, then email, screen, print, hqprint) and the path gradient's shade (a:path path: 0 shape,
 * 1 circle, 2 rect), line dashes and compounds, rectangle alignments and preset patterns.
 */
public final class ShapeLogger {
    public static final TabAlignments FLIP_MODES = table("none", "x", "y", "xy");
    public static final TabAlignments STATE_VALUES = table("none", "email", "screen", "print", "hqprint");
    public static final TabAlignments PATH_TYPES = table("shape", "circle", "rect");
    /**
     * A theme font collection (a:fontRef and cs:fontRef idx): 0 major, 1 minor, 2 none. Only these tables read
     * and write the code; a missing idx reads as 0.
     */
    public static final TabAlignments FONT_REF = table("major", "minor", "none");
    /**
     * Preset line dashes (a:prstDash) by the line dash codes: 0 to 4 the solid and system dashes the
     * pen draws itself, 5 to 10 the ones DashStyle gives as dash arrays (dot 1:3 ... lgDashDotDot).
     */
    public static final TabAlignments DASH_PRESETS = table("solid", "sysDash", "sysDot", "sysDashDot", "sysDashDotDot",
            "dot", "dash", "lgDash", "dashDot", "lgDashDot", "lgDashDotDot");
    /** Compound lines (a:ln cmpd) by the line style codes the stroke builds: 0 sng ... 4 tri. */
    public static final TabAlignments COMPOUND_LINES = table("sng", "dbl", "thickThin", "thinThick", "tri");
    /**
     * Line caps (a:ln cap) by the cap codes of the line model: 0 rnd, 1 sq, 2 flat, the codes the engine's
     * createStyle puts there from a binary shape's property 471 (MS-ODRAW lineEndCapStyle).
     */
    public static final TabAlignments LINE_CAPS = table("rnd", "sq", "flat");
    /**
     * A rectangle alignment (a:tile, a:outerShdw and a:reflection algn): 0 tl, 1 t, 2 tr, 3 l, 4 ctr,
     * 5 r, 6 bl, 7 b (the shadow and reflection default), 8 br.
     */
    public static final TabAlignments ALIGNMENTS = table("tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br");
    /**
     * The preset patterns (a:pattFill prst) by the hatch style codes the drawing model keeps (the codes
     * Word shading patterns map to as well, e.g. 24 light vertical, 48 small grid). lgGrid is the same
     * hatch as cross (4), so it reads as 4 and writes back as cross.
     */
    public static final TabAlignments PATTERN_PRESETS = table("horz", "vert", "dnDiag", "upDiag", "cross", "diagCross",
            "pct5", "pct10", "pct20", "pct25", "pct30", "pct40", "pct50", "pct60", "pct70", "pct75", "pct80", "pct90",
            "ltDnDiag", "ltUpDiag", "dkDnDiag", "dkUpDiag", "wdDnDiag", "wdUpDiag", "ltVert", "ltHorz", "narVert", "narHorz",
            "dkVert", "dkHorz", "dashDnDiag", "dashUpDiag", "dashHorz", "dashVert", "smConfetti", "lgConfetti", "zigZag", "wave",
            "diagBrick", "horzBrick", "weave", "plaid", "divot", "dotGrid", "dotDmnd", "shingle", "trellis", "sphere", "smGrid",
            "smCheck", "lgCheck", "openDmnd", "solidDmnd");

    private ShapeLogger() {
    }

    private static TabAlignments table(String... names) {
        TabAlignments t = new TabAlignments(true);
        for (int i = 0; i < names.length; i++) {
            t.put(names[i], i);
        }
        return t;
    }

    /** Blend modes (BlipEffectParser reads a fill overlay's blend by it, fallback 3). */
    // Stand-in: no file gives the names and their codes; every value takes the fallback.
    public static final TabAlignments BLEND_MODES = new TabAlignments(true);

    /** Records a kind-1 shape's stack level before it is stored (Shape.setStackLevel). */
    // Stand-in: no file shows where the level is recorded.
    public static void record(int level) {
    }

    /** The preset id of a preset geometry name (LabelUtil.convertShape, with isPreset; 1 and 202 are ids it names). */
    // Stand-in: no file gives the names and their ids; every name gives 0, which isPreset does not take as a preset.
    public static int presetId(String name) {
        return 0;
    }

    /** Whether a preset id (presetId's) is a preset geometry. */
    // Stand-in: no file shows the id range.
    public static boolean isPreset(int presetId) {
        return false;
    }

    /** The black-and-white mode code of a bwMode value (ContentPartParser; "auto" when absent). */
    // Stand-in: no file gives the names and their codes.
    public static int parseBlackWhiteMode(String value) {
        return 0;
    }
}
