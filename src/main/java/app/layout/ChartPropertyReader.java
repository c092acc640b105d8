/*
 * Gives a shape's numbered properties as typed accessors. Each getter reads the effective value
 * under a fixed id and casts it, and each setter stores into the shape's own map. A few accessors
 * convert units or combine two ids.
 */
package app.layout;

import app.codec.Color2;
import app.codec.GeometryUtil;

public final class ChartPropertyReader implements PropertyAccess {
    /**
     * Every accessor dereferences this, so it must be set before any call.
     */
    public Shape host;

    public ChartPropertyReader(Shape host) {
        this.host = host;
    }

    /**
     * Reads go through host.getEffectiveProperty, but writes go straight into host.propertyMap.
     */
    public final Object getProperty(int id) { return host.getEffectiveProperty(id); }
    public final void setProperty(int id, Object value) { host.propertyMap.put(id, value); }

    @Override public final Color2 getForeground() { return (Color2) getProperty(0x1C2); }
    @Override public final Color2 getBackground() { return ((Color2) getProperty(0x1C0)); }
    @Override public final void setBackground(Color2 value) { setProperty(0x1C0, value); }
    @Override public final int getColumnCount() { return (int) getProperty(0x1C4); }
    /**
     * True only when both ids hold true; setVisibleBoth writes the same value to both, so writes
     * through this class keep the pair in step.
     */
    @Override public final boolean isVisibleBoth() { return (boolean) getProperty(0x1FC) && (boolean) getProperty(0x17C); }
    @Override public final void setVisibleBoth(boolean value) { 
        setProperty(0x1FC, value);
        setProperty(0x17C, value);
    }
    /**
     * The stored int is divided by 65536, so 98304 reads as 1.5.
     */
    @Override public final double getScale() { return ((int) getProperty(0x1C1)) / 65536.0; }
    @Override public final int getSizeCode() { return (int) getProperty(0x1D7); }
    /**
     * The stored int is divided by 12700, so 25400 reads as 2.0; setWidthPt stores the value back
     * through GeometryUtil.toEmu.
     */
    @Override public final double getWidthPt() { return (int) getProperty(0x1CB) / 12700.0; }
    @Override public final void setWidthPt(double value) {
        // Negative widths are rejected before anything is stored; zero is allowed.
        if (value < 0) throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
        setProperty(0x1CB, GeometryUtil.toEmu(value));
    }
    @Override public final int getSpacingCode() { return (int) getProperty(0x1D3); }
    @Override public final int getDashStyle() { return (int) getProperty(0x1D4); }
    @Override public final int getAlignmentCode() { return (int) getProperty(0x1D6); }
    @Override public final void setAlignmentCode(int value) { setProperty(0x1D6, value); }
    @Override public final int getRotation() { return (int) getProperty(0x1D2); }
    @Override public final int getJoinType() { return (int) getProperty(0x1D1); }
    @Override public final int getLineStyle() { return (int) getProperty(0x1CD); }
    @Override public final void setLineStyle(int value) { setProperty(0x1CD, value); }
    @Override public final int getFlags() { return (int) getProperty(0x1D0); }
    @Override public final int getLineCap() { return (int) getProperty(0x1CE); }
    @Override public final void setLineCap(int value) { setProperty(0x1CE, value); }
    @Override public final byte[] getImageData() { return (byte[]) getProperty(0x100F); }
    @Override public final int getArrowType() { return (int) getProperty(0x1D5); }
}
