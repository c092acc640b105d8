package app.codec;

/**
 * The settings a rendering runs with; graphics states keep the one they were made for.
 */
public class RenderConfig {
}
