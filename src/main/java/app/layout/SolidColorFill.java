/*
 * A fill of kind 5 with a single colour model, created on demand as a DefaultShapeModel. The
 * drawable, the border shading and the resolved colour all come from resolving that model against
 * the context's theme and colour map.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BrushValue;
import app.codec.Color2;
import app.codec.Drawable;

public class SolidColorFill extends FillBase {
    public Point impl;

    @Override
    public final int getKind() { return 5; }

    public SolidColorFill() {}

    public SolidColorFill(Point implValue) { this.impl = implValue; }
    
    @Override
    public final FillBase copy() {
        var pro = new SolidColorFill();
        // The colour model is copied, so the copy can be changed on its own.
        pro.impl = this.getImpl().copy();
        return pro;
    }
    
    public final Point getImpl() {
        // equals and hashCode also go through this, so calling them attaches a default model to a
        // fill that had none.
        if (this.impl == null) this.impl = new DefaultShapeModel();
        return this.impl;
    }

    @Override
    public final void applyColor(Point point) { this.getImpl().merge(point); }
    
    @Override
    public final Color2 resolveColor(DrawContext context) { return this.getImpl().resolve(context.getTheme(), context.colorMap); }
    
    @Override
    public final Drawable createDrawable(DrawContext context) {
        var color = this.resolveColor(context);
        
        var value = new BrushValue(color);
        return value;
    }
   
    @Override
    public final LayoutSettings getBorders(DrawContext context) {
        var value = this.resolveColor(context);
        var cell = DrawingWriter2.createShadingStyle(value);
        return cell;
    }
    
    @Override
    public boolean equals(Object o) {
        // The colour models are compared only after the base class accepts o.
        if (!super.equals(o)) return false;
        return BitArrays.equalsNullSafe(((SolidColorFill)(o)).getImpl(), this.getImpl());
    }

    @Override
    public int hashCode() { return 5 ^ this.getImpl().hashCode(); }
}
