package app.layout;

/**
 * Major or minor gridlines of an axis: present means drawn, in lineStyle.
 */
public class GridlineFormat {
    public LabelStyle lineStyle;
}
