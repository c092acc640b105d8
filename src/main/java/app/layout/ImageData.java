/*
 * Gathers the image-data settings of one shape and writes them out as a single v:imagedata
 * element. setProperty receives each value by numeric property id and stores it as attribute text:
 * colours go through ColorConverter, and numbers and flags go through ValueFormatter. Byte data,
 * title and source name are kept as given. writeImageElement, called after the values are set,
 * writes the relationship id, an optional source, the title and the crop and colour attributes in
 * a fixed order through the PropertySink, reading the shape and WriteContext only while writing.
 */
package app.layout;

import app.codec.Color2;
import app.codec.ColorConverter;
import app.codec.MessageFormatter;

public final class ImageData {
    public PropertySink writer;
    public Shape shape;
    public WriteContext context;
    /**
     * Written under the attribute name that WriteContext.getRelIdAttr supplies; only setRelId sets
     * it, never setProperty.
     */
    public String relId = null;
    public String title = null;
    /**
     * Raw picture data set by id 4102; when it is present, writeImageElement produces an element
     * and may write the source attribute.
     */
    public byte[] imageBytes;
    public String sourceName = null;
    public String cropTop = null;
    public String cropBottom = null;
    public String cropLeft = null;
    public String cropRight = null;
    public String chromaKey = null;
    public String gain = null;
    public String blackLevel = null;
    public String gamma = null;
    public String embossColor = null;
    public String grayscale = null;
    public String bilevel = null;
    public String recolorTarget = null;

    public final byte[] getImageBytes() {
        return this.imageBytes;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final void setRelId(String relId) {
        this.relId = relId;
    }

    public final String getRelId() {
        return this.relId;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public ImageData(Shape shape, PropertySink writer, WriteContext context) {
        this.writer = writer;
        this.shape = shape;
        this.context = context;
    }

    /**
     * Stores one value by id and replaces any earlier value for that id; ids missing from the
     * switch are ignored. The object must fit the cast for its id: Color2 for the chroma-key and
     * emboss colours, byte[] for the data, String for title and source, and Integer for the
     * recolour target. Any other type throws a ClassCastException.
     */
    public final void setProperty(int propertyId, Object object) {
        switch (propertyId) {
            case 263: {
                this.chromaKey = ColorConverter.encodeColor((Color2)object);
                break;
            }
            case 264: {
                this.gain = ValueFormatter.formatValue(object);
                break;
            }
            case 265: {
                this.blackLevel = ValueFormatter.formatValue(object);
                break;
            }
            case 268: {
                this.embossColor = ColorConverter.encodeColor((Color2)object);
                break;
            }
            case 266: {
                this.gamma = ValueFormatter.formatValue(object);
                break;
            }
            case 256: {
                this.cropTop = ValueFormatter.formatValue(object);
                break;
            }
            case 257: {
                this.cropBottom = ValueFormatter.formatValue(object);
                break;
            }
            case 258: {
                this.cropLeft = ValueFormatter.formatValue(object);
                break;
            }
            case 259: {
                this.cropRight = ValueFormatter.formatValue(object);
                break;
            }
            case 4102: {
                this.imageBytes = (byte[])object;
                break;
            }
            case 4103: {
                this.title = (String)object;
                break;
            }
            case 4104: {
                this.sourceName = (String)object;
                break;
            }
            case 317: {
                this.grayscale = ValueFormatter.formatBoolean(object, false);
                break;
            }
            case 318: {
                this.bilevel = ValueFormatter.formatBoolean(object, false);
                break;
            }
            case 282: {
                // The packed int becomes a Color2 whose channels are rebuilt with 255 as the first
                // constructor argument before encodeColorWithAlpha turns them into text.
                Color2 color = new Color2(((Integer)object).intValue());
                this.recolorTarget = ColorConverter.encodeColorWithAlpha(new Color2(255, color.getRed(), color.getGreen(), color.getColor()), true, false);
                break;
            }
        }
    }

    public final void writeImageElement() {
        // When there is no data, source name, emboss colour or recolour target, there is nothing
        // to write, so no element is started.
        if (this.imageBytes == null && this.sourceName == null && this.embossColor == null && this.recolorTarget == null) {
            return;
        }
        this.writer.startElement("v:imagedata");
        this.writer.writeIfNotEmpty(this.context.getRelIdAttr(), this.relId);
        // The source name goes out only next to image data, and only when it differs from relId,
        // so the same reference is not written twice.
        if (this.imageBytes != null && !MessageFormatter.sameValue(this.sourceName, this.relId)) {
            this.writer.writeIfNotEmpty(this.context.getSourceAttr(), this.sourceName);
        }
        String shapeTitle = this.title;
        boolean writeTitle = true;
        // The title is left out only for a ContainerShape that has no title of its own, outside
        // strict mode, whose shape type is 75 and whose image fill reports isDefault; every other
        // case writes o:title.
        if (this.shape instanceof ContainerShape && shapeTitle == null && !this.context.isStrict()) {
            ContainerShape frame = (ContainerShape)this.shape;
            ShapeImageData imageFill = frame.getImageData();
            if (imageFill != null && frame.getShapeType() == 75 && imageFill.isDefault()) {
                writeTitle = false;
            }
        }
        if (writeTitle) {
            this.writer.writeAttribute("o:title", this.title);
        }
        this.writer.writeIfNotEmpty("croptop", this.cropTop);
        this.writer.writeIfNotEmpty("cropbottom", this.cropBottom);
        this.writer.writeIfNotEmpty("cropleft", this.cropLeft);
        this.writer.writeIfNotEmpty("cropright", this.cropRight);
        this.writer.writeIfNotEmpty("chromakey", this.chromaKey);
        this.writer.writeIfNotEmpty("gain", this.gain);
        this.writer.writeIfNotEmpty("blacklevel", this.blackLevel);
        this.writer.writeIfNotEmpty("gamma", this.gamma);
        this.writer.writeIfNotEmpty("grayscale", this.grayscale);
        this.writer.writeIfNotEmpty("bilevel", this.bilevel);
        this.writer.writeIfNotEmpty("embosscolor", this.embossColor);
        this.writer.writeIfNotEmpty("recolortarget", this.recolorTarget);
        this.writer.endElement(false);
    }
}
