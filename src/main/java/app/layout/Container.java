package app.layout;

/** A section block DrawingWriter2.writeSectionBlock writes: its control properties and its info (a BlockNodeInfo with the margin size). */
public class Container {
    public ByteBuffer2 controlProperties;
    public Object info;
}
