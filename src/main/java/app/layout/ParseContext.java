package app.layout;

public class ParseContext {
    public Object counter;
    public Object dataSink;
    public Object fontMap;
    public Object settings;
    public Object sink;
    public Object state;
    public Object text;
}
