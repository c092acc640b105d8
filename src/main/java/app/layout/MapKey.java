package app.layout;

/**
 * The key a NodeRegistry's node map files its nodes under. The registry only reads the keys back
 * (to repoint those of a replaced node), so a key is compared by identity and holds nothing.
 */
public final class MapKey {
}
