// Stand-in: a font's table of embedded font entries by style and slot; its size and the update it does are not shown by the callers (neutral results: no table until one is set; update does nothing).
package app.layout;

/**
 * FontEmbedder gives a copied font one and places an unsubsetted entry of the font at
 * entries[entry.styleIndex][entry.slotIndex], then calls update().
 */
public final class GlyphSubsetMap {
    public FontEntry[][] entries;

    public void update() {
    }
}
