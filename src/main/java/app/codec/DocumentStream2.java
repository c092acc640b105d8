package app.codec;

public class DocumentStream2 implements Cloneable {
    public app.codec.Reference parent;
    public app.codec.DocumentStream2 copy() { try { return (app.codec.DocumentStream2) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.DocumentStream2 copyNode() { try { return (app.codec.DocumentStream2) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
}
