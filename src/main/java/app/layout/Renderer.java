package app.layout;

public interface Renderer {
    default Object copy() { return null; }
    default Object render() { return null; }
}
