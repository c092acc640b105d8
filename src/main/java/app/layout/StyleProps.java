// Stand-in: the base of an ODF side-spacing writer (VerticalSpacing); it parses no side limit here (neutral results: parseValue gives Integer.MIN_VALUE, no limit).
package app.layout;

/** The side properties an ODF writer exports: the border lines by side (styleProps) and the limit parsed for a side. */
public abstract class StyleProps {
    /** The border lines of the box, read by side name. */
    public BorderSet styleProps;

    /** The limit given for the side, or Integer.MIN_VALUE when there is none (VerticalSpacing then uses 1440). */
    public int parseValue(String side) {
        return Integer.MIN_VALUE;
    }
}
