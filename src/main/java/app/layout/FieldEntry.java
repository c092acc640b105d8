package app.layout;

/** One switch of a field code ("\l") and the argument given after it, null when it has none. */
public class FieldEntry {
    public String name;
    public FieldResult argument;

    public final boolean hasArgument() {
        return argument != null;
    }
}
