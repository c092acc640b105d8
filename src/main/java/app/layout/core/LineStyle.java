package app.layout.core;

/**
 * The line style a WordArt text builder carries (CellLayoutBuilder.lineStyle). No file reads or
 * sets it yet, so it has no members.
 */
public final class LineStyle {
}
