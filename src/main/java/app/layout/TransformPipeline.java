/*
 * Applies a shape's visual effects to a drawing reference by building layered DocumentSource
 * groups. applyEffects returns the input unchanged when settings mode is 1, or when there is no
 * style, no effect and no 3D. Otherwise buildLayers runs the ShapeDictionary's numbered stages
 * through applyStage, splits the base content, optionally outlines and renders it in 3D, and
 * merges the layers in a fixed order. applyStage chooses one renderer per stage index. On request
 * it also passes a 3D scene through an extra render with adjusted depth.
 */
package app.layout;

import app.codec.ColorPalette;
import app.codec.DocumentSource;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.NameTree;
import app.codec.PathGeometry;
import app.codec.PathProbe;
import app.codec.Reference;
import app.codec.Rectangle;
import app.codec.ShapeBuilder;

public final class TransformPipeline {
    /**
     * Holds the measured bounds, scene options, zoom and the hollow flag. buildLayers sets that
     * flag when the edge or outline stage yields output.
     */
    public GlyphHandler state;
    /**
     * May be null, and then applyStage returns null for every stage.
     */
    public ShapeDictionary effects;

    public static Reference applyEffects(ShapeDictionary shapeDictionary, Reference reference, Marker marker, int n, Scene3d scene, boolean bl) {
        ContextAccessor contextAccessor = (ContextAccessor)marker;
        // Mode 1 returns the reference before anything is measured.
        if (contextAccessor.getSettings().mode == 1) {
            return reference;
        }
        Rectangle model = new ShapeBuilder().measure(reference);
        GlyphHandler state = new GlyphHandler(contextAccessor, model, n, scene, bl);
        TransformPipeline transformPipeline = new TransformPipeline(shapeDictionary, state);
        // With style 0, no effect entries and no 3D options there is nothing to layer, so the
        // original reference is returned.
        if (contextAccessor.getSettings().style == 0 && (transformPipeline.effects == null || transformPipeline.effects.getCount() == 0) && (transformPipeline.state.options == null || !transformPipeline.state.options.is3d)) {
            return reference;
        }
        // buildLayers gets no target here, so it returns a freshly merged group.
        DocumentSource idt = new DocumentSource();
        idt.add(reference);
        idt.transform = new Matrix2();
        return transformPipeline.buildLayers(idt, null, false);
    }

    /**
     * Null arguments are dropped; all nulls or no arguments give an empty group.
     */
    public static DocumentSource mergeAll(DocumentSource ... idtArray) {
        DocumentSource idt = new DocumentSource();
        for (int i = 0; i < idtArray.length; ++i) {
            if (idtArray[i] == null) continue;
            idt.add(idtArray[i]);
        }
        return idt;
    }

    public static Reference applyEffectsDefault(ShapeDictionary shapeDictionary, Reference reference, Marker marker, Scene3d scene, boolean bl) {
        // Fixes n at 12700 for the GlyphHandler.
        return TransformPipeline.applyEffects(shapeDictionary, reference, marker, 12700, scene, bl);
    }

    public TransformPipeline(ShapeDictionary shapeDictionary, GlyphHandler state) {
        this.effects = shapeDictionary;
        this.state = state;
    }

    public final Reference buildLayers(DocumentSource source, DocumentSource target, boolean bl) {
        Scene3d scene = this.state.options;
        // Flat means no scene, or front depth plus extrusion near zero. Only flat scenes run
        // stages 0 to 4; others carry the source on unchanged.
        boolean flat = scene == null || MathUtil.nearlyEqual(scene.frontDepth + scene.extrusionHeight, 0.0f);
        DocumentSource remainder = null;
        DocumentSource base;
        DocumentSource underlay;
        DocumentSource backdrop;
        DocumentSource outer;
        if (flat) {
            Scene3d scene2 = this.state.options;
            // A flat scene turned 90 degrees on X or Y, without perspective and with a camera
            // kind other than 2 (LabelUtil.getCameraPresetType), yields an empty result.
            if (scene2 != null && scene2.cameraKind != 2 && !scene2.perspective && (MathUtil.nearlyEqual(Math.abs(scene2.rotationX), 90.0f) || MathUtil.nearlyEqual(Math.abs(this.state.options.rotationY), 90.0f))) {
                return new DocumentSource();
            }
            base = source;
            // Stage 0 replaces the base only when it returns output; stages 1 and 2 then work on
            // that base.
            DocumentSource replaced = this.applyStage(0, source, false);
            if (replaced != null) {
                base = replaced;
            }
            underlay = this.applyStage(1, base, true);
            backdrop = this.applyStage(2, base, false);
            boolean bl3 = this.effects != null && this.effects.getEffect(3) != null;
            // When effect 3 exists, the underlay is folded into the base so that later stages
            // include it. It is then nulled so it is not merged a second time.
            if (bl3 && underlay != null) {
                base = TransformPipeline.mergeAll(base, underlay);
                underlay = null;
            }
            Scene3d scene3 = this.state.options;
            // Stage 3 runs only without bevel, contour or extrusion. Its output marks the state
            // hollow and becomes the base.
            if (scene3 == null || !scene3.hasBevel && MathUtil.isZero(scene3.contourWidth) && MathUtil.isNearlyZero(this.state.options.extrusionHeight)) {
                DocumentSource edge = this.applyStage(3, base, false);
                if (edge != null) {
                    this.state.hollow = true;
                    base = edge;
                }
            }
            outer = this.applyStage(4, base, false);
        } else {
            base = source;
            underlay = null;
            backdrop = null;
            outer = null;
        }
        // If the probe finds something in the first part, the second part becomes primary and the
        // first is not kept. Otherwise the first part is primary and the second is carried as
        // remainder.
        DocumentSource[] parts = SplitCollector.split(base, 32768);
        DocumentSource first = parts[0];
        PathProbe probe = new PathProbe();
        first.accept(probe);
        DocumentSource primary;
        if (probe.found) {
            primary = parts[1];
        } else {
            primary = parts[0];
            remainder = parts[1];
        }
        // For style 1 or 3D, primary is rebuilt as an outline with the stroke palette and node
        // geometry, using widths of 0.025.
        if (this.state.options != null && (((ContextAccessor)this.state.node).getSettings().style == 1 || this.state.options.is3d)) {
            ColorPalette colorPalette = this.state.getStrokeSpec();
            PathGeometry geometry = ((ContextAccessor)this.state.node).getGeometry();
            OutlineBuilder outlineBuilder = new OutlineBuilder();
            outlineBuilder.palette = colorPalette;
            outlineBuilder.geometry = geometry;
            primary = outlineBuilder.build(primary, 0.025f, 0.025f);
        }
        // Stage 5 output sets hollow, which picks the hollow merge below.
        DocumentSource outline = this.applyStage(5, primary, true);
        if (outline != null) {
            this.state.hollow = true;
        }
        if (outer == null) {
            outer = primary;
        }
        // A hollow shape merges outline, outer, underlay and remainder. Otherwise only primary and
        // remainder are merged.
        DocumentSource combined = this.state.hollow ? TransformPipeline.mergeAll(outline, outer, underlay, remainder) : TransformPipeline.mergeAll(primary, remainder);
        DocumentSource overlay = this.applyStage(6, combined, true);
        // Stage 6 runs twice: mirrored for the overlay, and unmirrored inside the input that stage
        // 7 reflects.
        DocumentSource mirrored = this.applyStage(7, TransformPipeline.mergeAll(backdrop, this.applyStage(6, combined, false), outline, outer, remainder), true);
        if (this.state.options != null && (((ContextAccessor)this.state.node).getSettings().style == 1 || this.state.options.is3d)) {
            if (this.state.options != null) {
                boolean bl4 = ((ContextAccessor)this.state.node).getSettings().entries.size() > 0;
                Scene3d scene4 = this.state.options;
                int n = ((ContextAccessor)this.state.node).getSettings().style;
                EditRange document = (EditRange)this.state.getStyle();
                if (document.nameTree == null) {
                    document.nameTree = new NameTree<>();
                }
                NameTree<Object> nameTree = document.nameTree;
                DocumentLogger documentLogger = document.warningCallback;
                // Rendering reads primary before its children are cleared, and the result becomes
                // its only child. Style 1 uses Scene3dRenderer with the name tree and warning
                // callback; other styles use the box renderer at 12700.
                DocumentSource rendered = (n == 1 ? new Scene3dRenderer(scene4, nameTree, documentLogger) : new Scene3dBoxRenderer(scene4, 12700, true)).render(primary, bl4);
                primary.children.clear();
                primary.add(rendered);
            }
        } else {
            // Outside 3D, outer is used, and it defaults to primary when stage 4 gave nothing.
            primary = outer;
        }
        // This path needs a non-null target, and mirrored and remainder are not added. With 5
        // entries the outline goes to index 3, and with 1 entry to index 0. The overlay ends up
        // ahead of the backdrop.
        if (bl) {
            if (outline != null) {
                target.insert(Math.max(0, target.size() - 2), outline);
            }
            if (backdrop != null) {
                target.insert(0, backdrop);
            }
            if (overlay != null) {
                target.insert(0, overlay);
            }
            target.add(TransformPipeline.mergeAll(primary, underlay));
            return target;
        }
        // Layers are merged back to front: reflection first, then overlay, backdrop, outline,
        // primary, underlay and remainder.
        return TransformPipeline.mergeAll(mirrored, overlay, backdrop, outline, primary, underlay, remainder);
    }

    /**
     * Returns null when there are no effects, no spec at index n, or n outside 0 to 7. The spec
     * must have the type that its stage casts to.
     */
    public final DocumentSource applyStage(int n, DocumentSource idt, boolean bl) {
        ShapeDictionary effects = this.effects;
        EffectRenderer renderer;
        if (effects != null) {
            DictEntry spec = effects.stages.get(n);
            if (spec != null) {
                switch (n) {
                    case 0: {
                        renderer = new PrimaryEffectRenderer((CopyableAttributes)spec, this.state);
                        break;
                    }
                    case 1: {
                        renderer = new OffsetEffectRenderer((InnerShadow)spec, this.state);
                        break;
                    }
                    case 2: {
                        renderer = new FloatUtils((BackdropEffectSpec)spec, this.state);
                        break;
                    }
                    case 3: {
                        renderer = new EdgeEffectRenderer((DoubleValueNode)spec, this.state);
                        break;
                    }
                    case 4: {
                        renderer = new OuterEffectRenderer((OuterEffectSpec)spec, this.state);
                        break;
                    }
                    case 5: {
                        renderer = new OutlineEffectRenderer((DictEntryTypeFive)spec, this.state);
                        break;
                    }
                    case 6: {
                        renderer = new OverlayEffectRenderer((GeometryTransform)spec, this.state);
                        break;
                    }
                    case 7: {
                        renderer = new ReflectionEffectRenderer((ShapeAttributes)spec, this.state);
                        break;
                    }
                    default: {
                        renderer = null;
                        break;
                    }
                }
            } else {
                renderer = null;
            }
        } else {
            renderer = null;
        }
        if (renderer == null) {
            return null;
        }
        DocumentSource document = renderer.applyEffect(idt);
        // The mirror pass is applied only when the scene is 3D. The adjusted values are set on the
        // result of scene.copy(), and stage 7 also flips rotationZ.
        if (bl) {
            Scene3d scene = this.state.options;
            Scene3d mirror;
            if (scene != null && scene.is3d) {
                mirror = scene.copy();
                // An extrusion height of 10 gives a front depth of -10.
                mirror.frontDepth = -mirror.extrusionHeight;
                if (n == 7) {
                    mirror.rotationZ = -mirror.rotationZ;
                }
            } else {
                mirror = null;
            }
            if (mirror != null) {
                // Here the state's zoom goes to Scene3dBoxRenderer, while buildLayers passes 12700.
                int n2 = this.state.zoom;
                int n3 = ((ContextAccessor)this.state.node).getSettings().style;
                DocumentLogger documentLogger = ((EditRange)this.state.getStyle()).warningCallback;
                document = (n3 == 1 ? new Scene3dRenderer(mirror, null, documentLogger) : new Scene3dBoxRenderer(mirror, n2, true)).render(document, false);
            }
        }
        return document;
    }
}
