package app.layout;

/**
 * A chart part's protection (c:protection) as BaseCodec reads it: one flag for each of its child
 * elements chartObject, data, formatting, selection and userInterface. Not FlagSet (the node flags
 * hidden/locked/deleted/enabled/visible).
 */
public final class ChartProtection {
    public boolean chartObject;
    public boolean data;
    public boolean formatting;
    public boolean selection;
    public boolean userInterface;
}
