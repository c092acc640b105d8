package app.layout;

/** The set of shape guide formula types a FormulaFactory builds from. */
public interface FormulaRegistry {
}
