package app.codec;

/** A StringSet kept in a hash set. */
public class HashStringSet extends java.util.HashSet<String> implements StringSet {
}
