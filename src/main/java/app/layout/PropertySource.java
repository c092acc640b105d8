package app.layout;

/** Holds values by index; a border line that inherits reads its values from the entry at its index. */
public interface PropertySource {
    Object get(int index);
}
