/*
 * A shape of two point lists, each wrapped in its own Label: outlineLayer sits in the base layer
 * and fillLayer in layer 3. applyLayerValues copies chosen points of a given PathOutline into
 * them.
 */
package app.layout;

import app.codec.Label;
import app.codec.PathOutline;

public final class DoubleLayerShape extends LayeredShape {
   public PathOutline outlineLayer;
   public PathOutline fillLayer;

   public DoubleLayerShape() {
      this.outlineLayer = new PathOutline();
      Label reference = new Label();
      reference.add(this.outlineLayer);
      this.baseLayer().add(reference);
      this.fillLayer = new PathOutline();
      Label reference2 = new Label();
      reference2.add(this.fillLayer);
      this.layer(3).add(reference2);
   }

   @Override
   public final void applyLayerValues(int i, PathOutline outline) {
      switch(i) {
         case 0:
            this.fillLayer.points.add(outline.points.get(5));
            this.fillLayer.points.add(outline.points.get(0));
            this.fillLayer.points.add(outline.points.get(1));
            this.outlineLayer.points.add(outline.points.get(3));
            this.outlineLayer.points.add(outline.points.get(4));
            this.outlineLayer.points.add(outline.points.get(5));
            break;
         case 1:
            this.fillLayer.points.add(outline.points.get(1));
            this.outlineLayer.points.add(outline.points.get(1));
      }
   }
}
