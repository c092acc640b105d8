package app.layout;

/** A scope of the document that ScopeMatcher looks for, either by its index or by its name. */
public class ScopeNode {
    public int index;
    public String name;
}
