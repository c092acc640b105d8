/*
 * Holds three reusable char arrays and one byte array, all of which start null, so users must
 * allocate them before use.
 */
package app.codec;

public final class ScratchBuffers
{
    public char[] firstChars;
    public char[] secondChars;
    public char[] thirdChars;
    public byte[] bytes;
    
    public ScratchBuffers() {
        firstChars = null;
        secondChars = null;
        thirdChars = null;
        bytes = null;
    }
}
