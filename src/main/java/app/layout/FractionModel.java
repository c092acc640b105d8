package app.layout;

/**
 * The fraction math element (m:f), as Fraction lays it out: its parts are the numerator (kind 12) and
 * the denominator (kind 11). Its type is attribute 15460, which LabelUtil.writeMathProperties writes as
 * \mtype. Fraction draws type 1 with a short slanted bar, type 2 without a bar, type 3 with the parts
 * diagonally opposite, and any other code as a stacked fraction with a bar. No reader makes one and no
 * file gives its kind code, so getKind stays the base's.
 */
public final class FractionModel extends DrawingWriterBase {
    /** The fraction type; an unset type is the schema's default, the stacked fraction with a bar (0). */
    public final int getFractionType() {
        Object value = getAttribute(15460);
        return value != null ? (Integer) value : 0;
    }
}
