/*
 * Holds a PDF link destination and writes it as a bracketed destination array. It has a page
 * reference, a fit mode from 0 to 7, and the coordinates and zoom that mode uses. createXyz builds
 * the XYZ form after checking the zoom. writeDestination picks the mode name, then appends only
 * the coordinates that mode takes.
 */
package app.codec;

public final class Destination {

    public float left;
    public float zoom;

    /**
     * Sets fit mode 0 (XYZ), with left, top and zoom left at zero.
     */
    public Destination(String n) {
        this.pageRef = n;
        this.fitType = 0;
    }

    /**
     * Sets only top; left and zoom stay zero, and the modes that print them will write those
     * zeros.
     */
    public Destination(String n, int ty, float t) {
        this.pageRef = n;
        this.fitType = ty;
        this.top = t;
    }

    public static Destination createXyz(String pageRef, float left, float top, float zoomFactor) {
        // Zero is accepted; only a negative zoom throws.
        if (zoomFactor < (float) 0) {
            throw new IllegalArgumentException("ZoomFactor");
        }
        Destination result = new Destination(pageRef);
        result.left = (left);
        result.top = (top);
        result.zoom = (zoomFactor);
        return result;
    }

    // Writes the destination array: page reference, fit mode name and the mode's coordinates.
    public final void writeDestination(PdfWriter writer) {
        String fitName;
        String p = this.pageRef;
        // An out-of-range fitType throws here, before anything is written to the writer.
        switch (this.fitType) {
        case 0:
            fitName = "/XYZ";
            break;
        case 1:
            fitName = "/Fit";
            break;
        case 2:
            fitName = "/FitH";
            break;
        case 3:
            fitName = "/FitV";
            break;
        case 4:
            fitName = "/FitR";
            break;
        case 5:
            fitName = "/FitB";
            break;
        case 6:
            fitName = "/FitBH";
            break;
        case 7:
            fitName = "/FitBV";
            break;
        default:
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
        }

        writer.appendFormatPair("[{0} {1}", p, fitName);

        // Coordinates as integer strings; bottom and right are always zero.
        String args;
        // The int casts truncate toward zero, so a left of 72.9 prints 72 and -3.7 prints -3.
        int l_i = (int) (this.left);
        int t_i = (int) (this.top);
        int b_i = 0;
        int r_i = 0;
        String l  = Integer.toString(l_i);
        String t  = Integer.toString(t_i);
        String b  = Integer.toString(b_i);
        String r  = Integer.toString(r_i);

        // Zoom is the only value kept fractional; PdfWriter.formatNumber formats it instead of
        // truncating it.
        String z  = PdfWriter.formatNumber(this.zoom);

        switch (this.fitType) {
        case 0: //  XYZ left top zoom
                args = MessageFormatter.format(" {0} {1} {2}", l, t , z);
                writer.append(args);
                break;
        case 1: //  Fit
                break;
        case 2: //  FitH top
                writer.appendFormat(" {0}", t);
                break;
        case 3: //  FitV left
                writer.appendFormat(" {0}", l);
                break;
        case 4: //  FitR left bottom right top
                // FitR prints left, bottom, right, top, so left 10 and top 700 give " 10 0 0 700".
                writer.appendFormatPair(" {0} {1}", l, b);
                writer.appendFormatPair(" {0} {1}", r, t);
                break;
        case 5: //  FitB

               break;
        case 6: //  FitBH top
                writer.appendFormat(" {0}", t);
                break;
        case 7: //  FitBV left
                writer.appendFormat(" {0}", l);
                break;
        default:
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: FitType");
        }
        writer.append("]");
    }

    public int fitType;
    public float top;
    public String pageRef;
}
