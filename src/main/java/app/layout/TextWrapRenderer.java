/*
 * Builds an effect around text geometry, colored from the render state and sized by the owner's x
 * offset. Non-hollow input is laid out into flags. A zero offset returns those flags unchanged;
 * otherwise each flag gets a glow in an opaque copy of the color, or a colored stroke followed by
 * an OutlineEffect. Hollow input is rasterized, offset, encoded with the color, turned back into a
 * document and clipped to the mask geometry.
 */
package app.layout;

import app.codec.BrushValue;
import app.codec.CanvasRenderer;
import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.Repeater;
import app.codec.StrokeStyle;
import java.util.Collection;

public final class TextWrapRenderer extends GeometryEffect
{

    @Override
    public final DocumentSource apply(DocumentSource g)
    {
        Color2 text_mask_color = owner.paint.resolve(state.colorSource(), null);

        MaskGeometry pmh = new MaskGeometry(owner, state.colorSource());
        if(!state.hollow) {
            // The Repeater lays the input out through the mask geometry, giving the flags that
            // every non-hollow branch works on.
            Collection<Flag> reg = new Repeater(pmh).layoutChildren(g, false);
            if(MathUtil.isZero(owner.xOffset)) {
                DocumentSource nd = new DocumentSource();
                for(Flag d2 : reg) {
                    nd.add(d2);
                }
                return nd;
            } else if(isFilled() && !owner.useOutline) {
                DocumentSource ng = new DocumentSource();
                /** Support by modifying alpha level */
                int ga = text_mask_color.getAlpha();
                // Each glow is drawn at alpha 255; with an alpha of 128, drawImage then applies
                // 128 once to the finished group.
                Color2 color = new Color2(255, text_mask_color);
                for(Flag d : reg) {
                    ng.add(app.layout.engine.LabelUtil.buildGlowEffect(d, owner.xOffset, color, 12700, false, state.getBounds()));
                }
                if(ga != 255)
                    return app.layout.engine.LabelUtil.drawImage(ng, ga, 12700, state.getBounds());
                else
                    return ng;
            } else {
                /** Support by using a outline */
                DocumentSource ng = new DocumentSource();
                for(Flag d : reg) {
                    if(!isFilled()) {
                        // Strokes are replaced or recolored in place, so the flags in reg are
                        // changed rather than copied; a new stroke is a quarter of the offset
                        // wide, so an offset of 6 gives 1.5.
                        if(d.stroke == null) {
                            d.stroke = new StrokeStyle(text_mask_color, ((float)owner.xOffset) / 4);
                        } else {
                            d.stroke.brush = new BrushValue(text_mask_color);
                        }
                        d.stroke.endCap = 2;
                    }
                    ng.add(d);
                }
                int k = convertOffset(owner.xOffset);
                OutlineParams pvo = new OutlineParams();
                pvo.options.width = k;
                return new OutlineEffect(pvo, state).apply(ng);
            }
        } else {
            CanvasRenderer pc = new CanvasRenderer(state.getSettings());
            try {
                pc.reverseFill = true;
                RenderState wms = state;
                g = DrawingWriter2.createDocumentFromBitmap(wms, LabelUtil.encodePacked(LabelUtil.applyOffset(
                        GeometryUtil.rasterize(g, 96f, Color2.BACKGROUND, wms.zoom, pc),
                        convertOffset(owner.xOffset), isFilled()), text_mask_color));
            } finally {
                // Released in finally, so the renderer's resources are freed even if rasterizing
                // or encoding throws.
                pc.releaseResources();
            }

            g.region.combine(pmh.createClip(state.box), 1);
            return g;
        }
    }


    public TextWrapRenderer(GeometryTransform pmh, RenderState rca) {
        super(rca);
        owner = pmh;
    }

    public GeometryTransform owner;

    // Stand-in: whether the wrapped text is filled (apply) is not kept.
    private boolean isFilled() { return false; }

    // Stand-in: the unit of the owner's x offset apply turns into an int is not shown, so no conversion is written.
    private static int convertOffset(double offset) { return 0; }
}
