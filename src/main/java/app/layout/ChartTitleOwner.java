package app.layout;

/**
 * A chart part that may carry a title (an axis, its display units). Each part answers only what
 * applies to it; the rest keep these defaults: no title block, no display unit label, position
 * and tick type codes 0.
 */
public interface ChartTitleOwner {
    TitleElement getTitle();

    default boolean isVisible() {
        return getTitle() != null;
    }

    @Deprecated
    default int getPositionCode() {
        return 0;
    }

    @Deprecated
    default TextBlock getTitleBlock(LayoutState layoutState) {
        return null;
    }

    @Deprecated
    default TextBlock getDisplayUnitLabel(LayoutState layoutState) {
        return null;
    }

    @Deprecated
    default int getMajorTickType() {
        return 0;
    }
}
