package app.layout;

/** The default font names of a locale by script: latin, east Asian, complex script and other text. */
public class ColumnMetrics {
    public String latin;
    public String eastAsian;
    public String complex;
    public String other;
}
