package app.layout.core;

/**
 * The effect style a WordArt text builder carries (CellLayoutBuilder.effect). No file reads or
 * sets it yet, so it has no members.
 */
public final class EffectStyle {
}
