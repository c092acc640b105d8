/*
 * Renders a shape's result with a transform derived from the shape's position. render pushes the
 * context transform onto config.updater and pops it in finally, even when building the result
 * throws. The packed position is split into two floats for updater.apply. The returned basis
 * matrix is multiplied by info.scale and 1, then stored on the result or concatenated onto a
 * transform it already has.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Matrix2;
import app.codec.Reference;
import app.util.BitmapUtils;

public final class ImageShapeOp extends Visitor implements Renderer {
  @Override
  public final DocumentStream2 render(RenderParams config) {
    config.updater.push(context.getTransform());
    try {
      RenderParams localConfig = new RenderParams(config.accessor);
      localConfig.options = owner.getOptions().copy();
      DocumentSource result = buildResult(localConfig);
      Reference target = (Reference) result;

      // position packs two floats: the low half and the high half
      long position = StorageRoot.packPosition(context.position);
      TransformResult info = config.updater.apply(
        Float.intBitsToFloat(
          (int) position
        ),
        BitmapUtils.highFloat(
          position
        ), true
      );

      Matrix2 m = info.basis.getMatrix();
      m.multiply(info.scale, 1);
      if (target.transform == null)
        target.transform = m;
      else
        target.transform.concat(m);
      return result;
    } finally {
      config.updater.pop();
    }
  }

  public ImageShapeOp(Shape shape) {
    super(shape);
  }
}
