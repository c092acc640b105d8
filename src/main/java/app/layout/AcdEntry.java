package app.layout;

/**
 * A command definition of the document's customizations, as MainDocumentLoader reads it (EditRange.acdEntries, in
 * manifest order; keymaps of kind 2 point at it by acdIndex): the command's code and its argument. A name with no
 * definition gets a blank one.
 */
public class AcdEntry {
    public int argument;
    public int code;
}
