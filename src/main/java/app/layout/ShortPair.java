package app.layout;

/** One 16-bit entry of a shape's segment-info array (OfficeArt property 326), as EscherConverter reads them through PageWidth.fromShort. No file uses a member of it yet. */
public final class ShortPair {
}
