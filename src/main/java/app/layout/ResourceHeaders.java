// Stand-in: the parsed headers of one MIME part (HeaderParser.parse fills them); here the header values are kept as fields, and the kind tests whose rules no caller shows give neutral results (false).
package app.layout;

/**
 * The headers of a part of a multipart resource (ResourceEntry.headers), read by MultipartParser
 * and WebArchiveLoader. The field holding the part's media type (type, with isMultipart, isMessage,
 * isDocument) is not written: its type is not known yet.
 */
public final class ResourceHeaders {
    public String boundary = "";
    public String startId = "";
    public String contentId = "";
    public String contentType = "";
    public String disposition = "";
    public String location = "";
    public String alternateLocation = "";
    public String canonicalLocation = "";
    public String charset = "";
    public String transferEncoding = "";
    public boolean isContainer;
    public boolean isMultipart;
    public int size;
    public int partCount;

    /** Whether the part names a boundary that separates its sub-parts. */
    public boolean hasBoundary() {
        return boundary != null && boundary.length() != 0;
    }

    public boolean isHtml() {
        return false;
    }

    public boolean isMedia() {
        return false;
    }

    public boolean isStyle() {
        return false;
    }

    public boolean isBinary() {
        return false;
    }

    public boolean isRoot() {
        return false;
    }

    public boolean hasBytes() {
        return false;
    }

    /** Whether contentType is of the given top-level type ("text" for "text/plain"). */
    public static boolean isTextType(String contentType, String topLevel) {
        if (contentType == null || topLevel == null) {
            return false;
        }
        int slash = contentType.indexOf('/');
        String major = slash < 0 ? contentType : contentType.substring(0, slash);
        return major.trim().equalsIgnoreCase(topLevel);
    }

    /** The part's media type (MultipartParser asks whether it is a multipart, a message or a document). */
    public PartMediaType type = new PartMediaType();
}
