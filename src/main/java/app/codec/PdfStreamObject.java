/*
 * Adds a body holder to the base type; this class never sets it.
 */
package app.codec;

public class PdfStreamObject extends CompressedPixMapPict {
    public PoolHolder body;
}
