package app.layout;

public class BorderSet2 {
    public Object fillColor;
    public Object pattern;
    public Object patternColor;
    public Object beforeChange() { return null; }
}
