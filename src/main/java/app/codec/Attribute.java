package app.codec;

/** An attribute of the element being parsed: its prefix, local name, type, namespace and value. */
public final class Attribute {
    public String prefix;
    public String name;
    public int type;
    public String namespace;
    public String data;

    public Attribute(String prefix, String name, int type) {
        this.prefix = prefix;
        this.name = name;
        this.type = type;
    }
}
