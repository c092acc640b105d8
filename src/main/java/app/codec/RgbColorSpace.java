package app.codec;

/** The DeviceRGB colour space: three components from 0 to 1, set with rg (fill) and RG (stroke). */
public final class RgbColorSpace extends ColorSpace {
    @Override
    public int getComponentCount() {
        return 3;
    }

    @Override
    public String getName() {
        return "/DeviceRGB";
    }

    /** Each channel scaled from 0..255 to 0..1: pure red gives "1 0 0". */
    @Override
    public String getColorInstruction(Color2 color) {
        return PdfWriter.formatNumber(color.getRed() / 255f) + " " + PdfWriter.formatNumber(color.getGreen() / 255f)
                + " " + PdfWriter.formatNumber(color.getBlue() / 255f);
    }

    @Override
    public String getFillOperator() {
        return "rg";
    }

    @Override
    public String getStrokeOperator() {
        return "RG";
    }
}
