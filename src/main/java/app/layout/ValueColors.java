package app.layout;

/**
 * The colours of an extended (chartex) series' value colour scale, cx:valueColors: the colours
 * for the smallest, the middle and the largest value (each null while unset). The series writer
 * writes the element only when one of them is set.
 */
public class ValueColors {
    public ColorBase minColor;
    public ColorBase midColor;
    public ColorBase maxColor;
}
