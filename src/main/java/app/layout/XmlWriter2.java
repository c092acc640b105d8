package app.layout;

/**
 * The XML writer of the ODF export: each writer names the element, writes its detail text and its
 * flag.
 */
public abstract class XmlWriter2 {
    public abstract void writeName(String name);

    public abstract void writeDetail(String detail);

    public abstract void writeFlag(boolean flag);
}
