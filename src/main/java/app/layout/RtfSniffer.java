// Stand-in: the detector of the format FormatDetector reports as 52 (after RTF and the packages are ruled out), which StreamSegmentReader also keeps as its table index (offsets); here it recognizes nothing (neutral results: false, no offsets).
package app.layout;

import app.codec.DocumentStream;

/** Tells whether a stream is of its format; holds the offsets of its table. */
public final class RtfSniffer {
    public int[] offsets;

    public boolean matches(DocumentStream stream) {
        return false;
    }
}
