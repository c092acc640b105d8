package app.layout;

/**
 * The kinsoku settings of a document: custom must-not-start and must-not-end characters for one
 * language, and the strict and loose switches.
 */
public final class LineBreakOptions {
    public String noBreakBefore;
    public String noBreakAfter;
    public int language;
    public boolean strict;
    public boolean loose;
}
