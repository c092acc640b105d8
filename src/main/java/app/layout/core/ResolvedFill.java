package app.layout.core;

/**
 * A shape fill resolved against a style: its paint and its transparency (LabelUtil stores the
 * transparency under 459 and, for a BrushValue paint, the brush colour under 385).
 */
public class ResolvedFill {
    public Object paint;
    public double transparency;
}
