package app.layout;

/**
 * The image data of a picture shape (ContainerShape.getImageData): its owner shape and its byte store. The store is
 * the shape's ImageConverter, which hands the bytes it is given to this object as its ResultSink; callers check
 * needsConversion on it and convert vector pictures to a given size before they store the bytes.
 */
public final class ShapeImageData implements ResultSink {
    public final ContainerShape owner;
    /** The byte store. */
    public final ImageConverter store;
    private byte[] bytes;
    /** The image is linked to an outside source rather than held in the document. */
    public boolean linked;

    public ShapeImageData(ContainerShape owner, ImageConverter store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void setResult(byte[] result) {
        this.bytes = result;
    }

    /** The bytes are held as bytes, never as encoded text. */
    @Override
    public String getStringValue() {
        return null;
    }

    @Override
    public boolean hasByteValue() {
        return this.bytes != null;
    }

    @Override
    public byte[] getByteValue() {
        return this.bytes;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    /** The image's own bytes (Shape.getEmbeddedImageInfo reads them when the shape has no preview). */
    public byte[] getImageBytes() {
        return this.bytes;
    }

    public boolean hasData() {
        return this.bytes != null;
    }

    public boolean isLinked() {
        return this.linked;
    }

    /** Nothing set: no bytes held and no link (ImageData writes no o:title for such a picture frame). */
    public boolean isDefault() {
        return this.bytes == null && !this.linked;
    }

    /** The picture's border lines, from its owner's border keys (4106 top, 4107 left, 4108 bottom, 4109 right, as the VML writer reads them). */
    public BorderSet getBorders() {
        BorderSet borders = new BorderSet();
        borders.top = (BorderLine) this.owner.getEffectiveProperty(4106);
        borders.left = (BorderLine) this.owner.getEffectiveProperty(4107);
        borders.bottom = (BorderLine) this.owner.getEffectiveProperty(4108);
        borders.right = (BorderLine) this.owner.getEffectiveProperty(4109);
        return borders;
    }

    /**
     * The picture's crop as the parts cut from each side, fractions of the image: its owner's crop keys in 16.16 fixed
     * point (258 left, 256 top, 259 right, 257 bottom, as the picture writers read them).
     */
    public app.codec.Insets getRenderOptions() {
        app.codec.Insets crop = new app.codec.Insets();
        crop.left = ((Integer) this.owner.getEffectiveProperty(258)).intValue() / 65536f;
        crop.top = ((Integer) this.owner.getEffectiveProperty(256)).intValue() / 65536f;
        crop.right = ((Integer) this.owner.getEffectiveProperty(259)).intValue() / 65536f;
        crop.bottom = ((Integer) this.owner.getEffectiveProperty(257)).intValue() / 65536f;
        return crop;
    }

    /** The image's format code, as the store detects it from the bytes it handed here (ImageConverter.getSize). */
    public int getImageType() {
        return this.store.getSize();
    }

    /** Whether the bytes held here are a picture the store converts before use (ImageConverter.needsConversion). */
    public boolean needsConversion() {
        return this.store.isLoadable(this.bytes);
    }

    /** Stores these bytes as the image bytes (EscherConverter's picture property). */
    public void setData(byte[] data) {
        this.store.setBytes(data);
    }

    /** Stores the whole content of the stream as the image bytes. */
    public void setImage(app.codec.ByteAccumulator image) {
        this.store.setBytes(app.codec.CharUtil.toBytes(image));
    }

    // Stand-in: the preview image is kept by the image store, not in the bytes this class holds.
    public byte[] getPreviewBytes() { return null; }

    // Stand-in: loading a linked image is the resource loader's work; null leaves the caller's bytes unchanged.
    public byte[] loadLinkedBytes() { return null; }

    /** The source the image's bytes are read from (ShapeLayoutBuilder reads the picture bytes from it); null when the data is held here. */
    public ImageSource source;

    // Stand-in: the unit a crop fraction is converted to is not given.
    public static double toUnitX(double fraction) {
        return 0;
    }

    // Stand-in: the unit a crop fraction is converted to is not given.
    public static double toUnitY(double fraction) {
        return 0;
    }

    // Stand-in: the image's horizontal scale is not held here.
    public double getScaleX() {
        return 0;
    }

    // Stand-in: the image's vertical scale is not held here.
    public double getScaleY() {
        return 0;
    }

    // Stand-in: the image's size (LabelUtil sizes a picture bullet's frame by it; ListItemRenderer scales a bullet by it) is not read from the bytes here.
    public ImageSize getSize() {
        return null;
    }

    private final ImageChromaKey chromaKey = new ImageChromaKey();

    /** The image's chroma key (LabelUtil passes an image through unchanged only when it is off). */
    public ImageChromaKey getChromaKey() {
        return this.chromaKey;
    }
}
