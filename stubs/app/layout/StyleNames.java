package app.layout;

/**
 * Stand-in for the engine type StyleNames (issue 23): the members TextMathUtils uses, typed as it uses them;
 * register keeps each registered name with its two flags. The real work belongs to the engine area that owns this type.
 */
public class StyleNames {
    public final java.util.LinkedHashMap<String, boolean[]> names = new java.util.LinkedHashMap<>();

    public void register(String name, boolean first, String key, boolean second) {
        names.put(key, new boolean[] {first, second});
    }
}
