package app.layout;

/** The run properties a layout request carries (LayoutNode passes request.runProperties as one to applyRunProperties). No caller reads a member of it yet. */
public class RunPropertySet {
}
