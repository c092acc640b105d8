package app.codec;

public class DocumentStream2 {
    public Object parent;
    public app.codec.DocumentStream2 copyNode() { return null; }
}
