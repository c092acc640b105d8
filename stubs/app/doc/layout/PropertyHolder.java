package app.doc.layout;

/**
 * Stand-in for the engine type PropertyHolder (issue 23): the members TextMathUtils uses, typed as it uses them;
 * it hands back the two values it was given. The real work belongs to the engine area that owns this type.
 */
public class PropertyHolder {
    public int primary;
    public int secondary;

    public int primaryValue() {
        return primary;
    }

    public int secondaryValue() {
        return secondary;
    }
}
