// Stand-in: the 3-D box renderer of a shape's drawing (TransformPipeline uses it in place of Scene3dRenderer when the settings' style is not 1: the scene, a depth of 12700 or the state's zoom, and a keep-style flag); no file shows the rendering (neutral result: render gives back the drawing it was given).
package app.layout;

import app.codec.DocumentSource;

public final class Scene3dBoxRenderer implements SceneRenderer {
    public final Scene3d scene;
    public final int depth;
    public final boolean keepStyle;

    public Scene3dBoxRenderer(Scene3d scene, int depth, boolean keepStyle) {
        this.scene = scene;
        this.depth = depth;
        this.keepStyle = keepStyle;
    }

    @Override
    public DocumentSource render(DocumentSource source, boolean flag) {
        return source;
    }
}
