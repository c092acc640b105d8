package app.layout;

/**
 * The closing paragraphs of the header, footer and note stories a field conversion has found
 * (FieldConverter: one slot per display type 2, 3 and 4). A slot holds UNRESOLVED until it is
 * searched. UNRESOLVED is null here, the same as a search that found nothing, so such a slot is
 * searched again (with the same result).
 */
public class RenderCache {
    /** Marks a slot that was never searched. */
    public static final LayoutRequest UNRESOLVED = null;

    /** The span the conversion started from (null for a conversion of a whole document). */
    public OwnerSpan owner;
    public LayoutRequest[] slots = new LayoutRequest[3];

    public RenderCache(Span2 owner) {
        this.owner = (OwnerSpan) owner;
    }

    /** The slot of display type 2, 3 or 4. */
    public static int slotFor(int displayType) {
        return displayType - 2;
    }
}
