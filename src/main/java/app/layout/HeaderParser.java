// Stand-in: parses the headers at the start of one body of a multipart message (MultipartParser: message, body offset and length); it parses nothing here (neutral results: null, no headers).
package app.layout;

public final class HeaderParser {
    private HeaderParser() {
    }

    public static ResourceHeaders parse(String message, int offset, int length, boolean flag) {
        return null;
    }
}
