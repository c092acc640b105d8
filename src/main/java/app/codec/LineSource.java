package app.codec;

/** Text read line by line or whole, as a markup writer copies it out. */
public abstract class LineSource {
    /** The length of the text, or -1 when there is none. */
    public abstract long length();

    /** The next line without its end (CRLF, LF or CR), or null at the end. */
    public abstract String readLine();

    /** The rest of the text ("" at the end). */
    public abstract String readAll();
}
