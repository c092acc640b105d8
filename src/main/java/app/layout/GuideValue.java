package app.layout;

/**
 * One adjust value of a shape geometry's guides; missing when the geometry gives none for its slot
 * (LabelUtil leaves 0 there).
 */
public class GuideValue {
    public boolean missing;
    /** The guide's formula (LabelUtil evaluates it against the geometry's guides). */
    public GuideExpression expression;
}
