package app.layout;

public class StyleProperty {
    public Object value;
    public Object getName() { return null; }
    public boolean isType(int p0) { return false; }
}
