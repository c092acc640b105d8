package app.layout;

/** The frame above a shape context (ShapeContext.parentFrame) as LabelUtil.fitLinesToWidth reads it: its render settings, updated before a cell that is not laid out is fitted. */
public class ShapeHost {
    public Object settings;
}
