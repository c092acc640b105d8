package app.doc.layout;

/**
 * The frame of a picture as its header gives it (LabelUtil.readImageHeader): the origin, the x stored biased by
 * 32768, and the width and height in the picture's own units.
 */
public final class PictureInfo {
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;
}
