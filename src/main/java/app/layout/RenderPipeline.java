package app.layout;

/** The pipeline a render step belongs to. No file uses a member of it yet. */
public interface RenderPipeline {
}
