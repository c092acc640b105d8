package app.layout;

import app.codec.NameTree;

/**
 * A shape's frame that carries DrawingML shape properties: its placed area (chartArea), its fill
 * (picture; getContent hands it out), its effect list (shapeDictionary), and the style members
 * BaseShapeProperties implements (line, effects, theme reference, fill and line format, alpha).
 */
public abstract class FillTarget extends Frame implements Cloneable {
    public ChartArea chartArea;
    public FillBase picture;
    public ShapeDictionary shapeDictionary;

    public FillBase getContent() {
        return this.picture;
    }

    /** A shallow copy; subclasses copy their own parts on top of it. */
    public Frame copy(boolean deep, MergeListener listener) {
        try {
            return (Frame) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract SymbolMap getLineStyle();

    public abstract void setLineStyle(SymbolMap lineStyle);

    public abstract FrameProperties getEffectColor();

    public abstract void setEffectColor(FrameProperties effectColor);

    public abstract NameTree<ExtensionEntry> getExtensions();

    public abstract void setExtensions(NameTree<ExtensionEntry> effectList);

    public abstract ShapeDictionary getPathStyle();

    public abstract void setPathStyle(ShapeDictionary shapeDictionary);

    public abstract ShapeStyleBase getThemeRef();

    public abstract void setThemeRef(ShapeStyleBase themeRef);

    public abstract ShapeNode getFillFormat();

    public abstract void setFillFormat(ShapeNode fillFormat);

    public abstract MarkItem getLineFormat();

    public abstract void setLineFormat(MarkItem lineFormat);

    public abstract int getAlpha();

    public abstract void setAlpha(int alpha);
}
