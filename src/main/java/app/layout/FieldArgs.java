package app.layout;

/** The parts of a «prefix_name_suffix» merge-field reference: the field name and the text around its value. */
public class FieldArgs {
    public final String name;
    public final String prefix;
    public final String suffix;

    public FieldArgs(String name, String prefix, String suffix) {
        this.name = name;
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
