package app.layout;

/** The characters that mark a field in the text: its start, the separator before its result and its end. */
public class FieldNodes {
    public BlockFinder start;
    public FieldSeparator separator;
    public FieldEnd end;
}
