package app.codec;

public class DocumentStream2 {
    public app.codec.Reference parent;
    public app.codec.DocumentStream2 copyNode() { return null; }
}
