// Stand-in: the 3-D scene renderer of a shape's drawing (TransformPipeline uses it in place of BoxFactory when the settings' style is 1: the drawing rendered with the scene's camera, light and extrusion); the rendering is a renderer no caller shows (neutral results: render gives back the drawing it was given).
package app.layout;

import app.codec.DocumentSource;
import app.codec.NameTree;

public final class Scene3dRenderer implements SceneRenderer {
    public final Scene3d scene;
    public final NameTree<Object> nameTree;
    public final DocumentLogger logger;

    public Scene3dRenderer(Scene3d scene, NameTree<Object> nameTree, DocumentLogger logger) {
        this.scene = scene;
        this.nameTree = nameTree;
        this.logger = logger;
    }

    @Override
    public DocumentSource render(DocumentSource source, boolean flag) {
        return source;
    }
}
