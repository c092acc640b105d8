package app.layout;

public interface Renderer {
    default app.layout.Renderer copy() { return null; }
    default Object render() { return null; }
}
