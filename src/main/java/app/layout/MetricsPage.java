/*
 * Describes a page box with fixed padding and content width. The sizes are converted to units
 * once, when the class loads, and shared by all instances. The page's properties and default width
 * come from the owner's section, or from its linked section when one is set, so linked sections
 * share one set of properties.
 */
package app.layout;

import app.codec.GeometryUtil;

public final class MetricsPage extends PaddedPageBox {
    public static int smallGap = GeometryUtil.toUnits((double) 4.0f);
    public static int mediumGap = GeometryUtil.toUnits(1.5d);
    public static int lineGap = GeometryUtil.toUnits((double) 1.2f);
    public static int contentWidth = GeometryUtil.toUnits((double) 229.88f);
    public static int labelWidth = GeometryUtil.toUnits((double) 7.6f);
    public static int headerHeight = GeometryUtil.toUnits((double) 23.52f);
    public static int footerHeight = GeometryUtil.toUnits((double) 3.44f);
    public static int frameWidth = GeometryUtil.toUnits((double) 256.17f);
    public Part context;

    @Override
    public final void invalidate() {
    }

    @Override
    public final int getTopPadding() {
        return mediumGap;
    }

    @Override
    public final int getLeftPadding() {
        return smallGap;
    }

    @Override
    public final int getBottomPadding() {
        return mediumGap;
    }

    @Override
    public final int getRightPadding() {
        return smallGap;
    }

    /**
     * Fixed value 16 * 256 = 4096 for every page of this kind.
     */
    @Override
    public final int getFlags() {
        return 16*256;
    }

    /**
     * A linked section takes precedence, so pages of linked sections report the same own
     * properties.
     */
    @Override
    public final SpanComment getProperties() {
        SectionBox section = ((PageOwner) this.owner).getSection();
        SectionBox linked = section.link.linkedSection;
        return (linked != null ? linked : section).getOwnProperties();
    }

    public final SectionLink getRootSection() {
        return ((PageOwner) this.owner).getSection().link;
    }

    // 取打包尺寸的高 32 位
    public final int getDefaultWidth() {
        // Uses the root section's page size, or the linked section's properties when a linked
        // section is set, before taking the packed width.
        return (int) ((getRootSection().linkedSection == null ? getRootSection().pageSize : (PageSize) getRootSection().linkedSection.getProperties()).toPacked() >> 32);
    }

    /**
     * A constant, independent of the section's page size.
     */
    @Override
    public final int getContentWidth() {
        return contentWidth;
    }
}
