package app.layout;

/** The settings a BaseContext is made with; its users name no member of it. */
public interface ContextSettings {
}
