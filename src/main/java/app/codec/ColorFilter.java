package app.codec;

/**
 * Recolours an image to one colour, the silhouette an outer shadow or glow is drawn from
 * (LabelUtil.encodePacked): every pixel takes the colour's red, green and blue and keeps its own
 * alpha, scaled by the colour's alpha.
 */
public final class ColorFilter {
    public final ImageEffect effect = new ImageEffect();

    /** The colour as ARGB. */
    public void setColor(int argb) {
        float alpha = ((argb >>> 24) & 0xFF) / 255f;
        effect.setMatrix(new float[] {
                0, 0, 0, 0, (argb >> 16) & 0xFF,
                0, 0, 0, 0, (argb >> 8) & 0xFF,
                0, 0, 0, 0, argb & 0xFF,
                0, 0, 0, alpha, 0});
    }
}
