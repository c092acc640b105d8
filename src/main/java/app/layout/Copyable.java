package app.layout;

public interface Copyable {
    default app.layout.Copyable copy() { return null; }
}
