package app.layout;

/**
 * Stand-in for the engine type Shading (issue 23): the members TextMathUtils uses, typed as it uses them;
 * read gives an empty shading. The real work belongs to the engine area that owns this type.
 */
public class Shading {
    public static Shading read(XmlReader reader) {
        return new Shading();
    }
}
