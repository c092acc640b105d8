package app.layout;

/**
 * Save options of the text serializer (save format 70): the separator written after each
 * paragraph.
 */
public class SerializerState extends SaveOptionsBase {
    public String paragraphSeparator = Constants.CRLF;

    @Override
    public int getSaveFormat() {
        return 70;
    }
}
