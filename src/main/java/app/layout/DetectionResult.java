package app.layout;

import app.codec.CodePageEncoding;
import app.codec.CompoundFile;

/**
 * What FormatDetector found out about an input: the format code (255 when none was recognised),
 * the text encoding for text-based formats, whether the document is encrypted, and for plain text
 * whether characters beyond ASCII occur. A binary document keeps the compound file it was found in,
 * so the loader reads on from there.
 */
public final class DetectionResult {
    public int format = 255;
    public CodePageEncoding encoding;
    public boolean encrypted;
    public boolean extendedChars;
    public CompoundFile compoundFile;

    // Stand-in: whether the detection already reported a warning (WordBinaryLoader passes it on to WordBinaryReader); nothing sets it yet (false).
    public boolean reported;
}
