/*
 * Holds document-level formatting state: nine nullable object references and a zoom integer, each
 * readable and writable through the ExtensionTarget and FormattingTarget accessors. copy makes a
 * snapshot by cloning the object. It then replaces each non-null component in the clone with the
 * result of that component's own copy method.
 */
package app.layout;

import app.codec.NameTree;

public final class DocumentState
implements ExtensionTarget,
FormattingTarget,
Cloneable {
    /**
     * Starts at 255 and keeps that value until setZoom is called; copy carries it over through
     * clone().
     */
    public int zoom = 255;
    public ChartArea headerFooter;
    public ShapeNode shading;
    public FillBase borders;
    public MarkItem listFormat;
    public ShapeStyleBase fontTable;
    public ShapeDictionary fieldState;
    public SymbolMap listState;
    public FrameProperties styleSheet;
    /**
     * This field is named fontMap, but getExtensions and setExtensions read and write it, not the
     * font table accessors.
     */
    public NameTree<ExtensionEntry> fontMap;

    public DocumentState() {
    }

    /**
     * clone() first copies every field as it is, including zoom. The null checks then leave absent
     * components null in the result instead of calling a copy method on null.
     */
    public final DocumentState copy() {
        try {
            DocumentState result = (DocumentState)this.clone();
            if (this.headerFooter != null) {
                result.headerFooter = this.headerFooter.copy();
            }
            if (this.shading != null) {
                result.shading = this.shading.copy();
            }
            if (this.borders != null) {
                result.borders = this.borders.copy();
            }
            if (this.listFormat != null) {
                result.listFormat = this.listFormat.copy();
            }
            if (this.fontTable != null) {
                result.fontTable = this.fontTable.copy();
            }
            if (this.fieldState != null) {
                result.fieldState = this.fieldState.copy();
            }
            if (this.listState != null) {
                // SymbolMap is copied through copyProperties rather than a copy method.
                result.listState = this.listState.copyProperties();
            }
            if (this.styleSheet != null) {
                result.styleSheet = this.styleSheet.copy();
            }
            if (this.fontMap != null) {
                // The name tree is copied by the static EntryHolder.copyEntries helper instead of
                // a method on the tree.
                result.fontMap = EntryHolder.copyEntries(this.fontMap);
            }
            return result;
        }
        catch (CloneNotSupportedException ex) {
            // Object.clone throws this only when Cloneable is missing, and this class declares it,
            // so the checked exception is rethrown unchecked.
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public final ShapeStyleBase getFontTable() {
        return this.fontTable;
    }

    @Override
    public final SymbolMap getListState() {
        return this.listState;
    }

    @Override
    public final void setHeaderFooter(ChartArea headerFooter) {
        this.headerFooter = headerFooter;
    }

    @Override
    public final void setStyleSheet(FrameProperties styleSheet) {
        this.styleSheet = styleSheet;
    }

    @Override
    public final void setExtensions(NameTree<ExtensionEntry> fontMap) {
        this.fontMap = fontMap;
    }

    @Override
    public final ShapeDictionary getFieldState() {
        return this.fieldState;
    }

    @Override
    public final void setBorders(FillBase borders) {
        this.borders = borders;
    }

    @Override
    public final NameTree<ExtensionEntry> getExtensions() {
        return this.fontMap;
    }

    @Override
    public final ChartArea getHeaderFooter() {
        return this.headerFooter;
    }

    @Override
    public final FrameProperties getStyleSheet() {
        return this.styleSheet;
    }

    @Override
    public final void setZoom(int zoom) {
        this.zoom = zoom;
    }

    @Override
    public final void setFieldState(ShapeDictionary fieldState) {
        this.fieldState = fieldState;
    }

    @Override
    public final ShapeNode getShading() {
        return this.shading;
    }

    @Override
    public final void setShading(ShapeNode shading) {
        this.shading = shading;
    }

    @Override
    public final int getZoom() {
        return this.zoom;
    }

    @Override
    public final void setListState(SymbolMap listState) {
        this.listState = listState;
    }

    @Override
    public final MarkItem getListFormat() {
        return this.listFormat;
    }

    @Override
    public final void setFontTable(ShapeStyleBase fontTable) {
        this.fontTable = fontTable;
    }

    @Override
    public final FillBase getBorders() {
        return this.borders;
    }

    @Override
    public final void setListFormat(MarkItem listFormat) {
        this.listFormat = listFormat;
    }
}
