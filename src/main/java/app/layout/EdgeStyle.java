package app.layout;

/**
 * One element of the OfficeArt array property 341 as EscherConverter reads it: eight unsigned 16-bit values,
 * the flags word (its low bits kept as flag1 .. flag2000), two fractions, then the points A, B and C, each
 * coordinate with the flag bit that goes with it (0x800 xA, 0x1000 yA, 0x80 xB, 0x100 yB, 0x200 xC, 0x400 yC).
 */
public final class EdgeStyle {
    public boolean flag2000;
    public boolean flag20;
    public boolean flag10;
    public boolean flag8;
    public boolean flag4;
    public boolean flag2;
    public boolean flag1;
    public EdgeFraction first;
    public EdgeFraction second;
    public FlaggedValue xA;
    public FlaggedValue yA;
    public FlaggedValue xB;
    public FlaggedValue yB;
    public FlaggedValue xC;
    public FlaggedValue yC;
}
