package app.layout;

import app.codec.DocumentSource;

/**
 * A renderer that draws a shape's drawing in 3-D (TransformPipeline picks Scene3dRenderer or
 * Scene3dBoxRenderer by the settings' style and renders the drawing through either).
 */
public interface SceneRenderer {
    DocumentSource render(DocumentSource source, boolean flag);
}
