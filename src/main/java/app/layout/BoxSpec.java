package app.layout;

/** What a box factory is made from: the alignment of its placements and the min, mid and max of its A and B spans (BoxFactory reads them). */
public class BoxSpec {
    public Object alignment;
    public Object minA;
    public Object midA;
    public Object maxA;
    public Object minB;
    public Object midB;
    public Object maxB;
}
