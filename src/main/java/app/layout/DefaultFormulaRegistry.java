package app.layout;

import app.codec.ContentTypeTable;

/** The DrawingML guide formula types; FormulaFactory picks the evaluator by the position in TYPES. */
public final class DefaultFormulaRegistry implements FormulaRegistry {
    public static final ContentTypeTable TYPES = new ContentTypeTable("*/", "+-", "+/", "?:", "abs", "at2", "cat2",
            "cos", "max", "min", "mod", "pin", "sat2", "sin", "sqrt", "tan", "val");
}
