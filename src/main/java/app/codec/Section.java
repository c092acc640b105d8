package app.codec;

/** A point marked in a drawing tree: it draws nothing and keeps its position when the tree is scaled. */
public class Section extends DocumentStream2 {
    /** x in the low 32 bits and y in the high 32 bits, as float bits. */
    public long position;

    @Override
    public Object accept(Object visitor) {
        ((NodeVisitor) visitor).visitPoint(this);
        return null;
    }
}
