package app.layout;

public class StyleProperty {
    public Object value;
    public java.lang.String getName() { return null; }
    public boolean isType(int p0) { return false; }
}
