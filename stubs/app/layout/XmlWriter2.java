package app.layout;

/**
 * Stand-in for the engine type XmlWriter2 (issue 23): the members TextMathUtils uses, typed as it uses them;
 * bodies write nothing. The real work belongs to the engine area that owns this type.
 */
public class XmlWriter2 {
    public Object writeName(String name) { return null; }
    public Object writeDetail(String detail) { return null; }
    public Object writeFlag(boolean flag) { return null; }
}
