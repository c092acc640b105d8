package app.codec;

/**
 * Marks the cipher specs that cipher sources and nodes are typed by; they call no member of it.
 */
public interface Entry {
}
