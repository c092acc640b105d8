package app.layout;

public interface Copyable {
    default Object copy() { return null; }
}
