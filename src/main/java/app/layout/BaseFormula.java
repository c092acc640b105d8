package app.layout;

import app.codec.JsonFormattable;

/**
 * A formula node: its kind, name and formula text, the source it came from and its options. Each
 * subclass gives its type code and how a visitor walks it.
 */
public abstract class BaseFormula {
    public EditContext context;
    public int kind;
    public String name;
    public String formula;
    public JsonFormattable source;
    public int options;

    public BaseFormula(EditContext context, int kind, String name, String formula, JsonFormattable source, int options) {
        this.context = context;
        this.kind = kind;
        this.name = name;
        this.formula = formula;
        this.source = source;
        this.options = options;
    }

    public abstract boolean evaluate(NodeVisitor visitor);

    public abstract int getTypeCode();
}
