package app.codec;

/** A named anchor in a drawing tree: a link target at a position, drawing nothing. */
public class ChildNode extends DocumentStream2 {
    public String name;
    /** x in the low 32 bits and y in the high 32 bits, as float bits. */
    public long position;

    @Override
    public Object accept(Object visitor) {
        ((NodeVisitor) visitor).visitScalar(this);
        return null;
    }
}
