package app.codec;

/**
 * A class for describing DeviceGray color spaces
 */
public final class GrayColorSpace extends ColorSpace
{
    /**
     * Indicates the number of color components in this color space
     */
    @Override
	public int getComponentCount() { return 1; }
    
    /**
     * Provides the name of this ColorSpace as used in the PDF stream
     */
    @Override
	public String getName() { return "/DeviceGray"; }

    /**
     * Represents an instruction to apply this colorspace
     *
     * @param color the color to apply
     */
    @Override
	public String getColorInstruction(Color2 color) {
        // Gray level is the weighted sum 0.3R + 0.59G + 0.11B scaled from 0..255 to 0..1. White
        // (255,255,255) gives 1.0, pure red gives 0.3.
        String sg = MessageFormatter.format("{0}", FormatArgs.ofFloat((float) ((.3*color.getRed() + .59*color.getGreen() + .11*color.getBlue()) / 255.0)));
        return sg;
    }
    
    /**
     * Represents an instruction to use this colorspace on fill
     */
    @Override
	public String getFillOperator() { return "g"; }

    /**
     * Represents an instruction to use this colorspace on stroke
     */
    @Override
	public String getStrokeOperator() { return "G"; }
    
}
