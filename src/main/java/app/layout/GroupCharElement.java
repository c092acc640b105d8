package app.layout;

/**
 * The group-character math element (m:groupChr): a character drawn above or below its content, as
 * DualLayoutBox lays it out. Its attributes are those LabelUtil.writeMathProperties writes for it:
 * the character 15280 (\mchr), its position 15290 (\mpos) and the vertical justification 15300
 * (\mvertJc), positions coded as in LocaleTables (0 top, 1 bot). No reader makes one and no file gives
 * its kind code, so getKind stays the base's.
 */
public final class GroupCharElement extends DrawingWriterBase {
    /** Where the character sits: 0 top, 1 bot; an unset position is the schema's default, bot. */
    public final int getBoxPosition() {
        Object value = getAttribute(15290);
        return value != null ? (Integer) value : 1;
    }

    /** The vertical justification: 0 top, 1 bot; 1 is the default (the writer leaves it out). */
    public final int getBoxAlignment() {
        Object value = getAttribute(15300);
        return value != null ? (Integer) value : 1;
    }
}
