package app.layout;

/** The destination an RTF group opens, by its code in the reader's keyword table (e.g. 136 \fldinst). */
public class RtfHandlerToken {
    public final int code;

    public RtfHandlerToken(int code) {
        this.code = code;
    }
}
