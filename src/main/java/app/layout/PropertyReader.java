package app.layout;

import app.codec.BinaryInput;

public final class PropertyReader extends BitStreamState implements PropertyHandler {
	public PropertyTable target;

	public PropertyReader(BinaryInput disOuter) {
		super(disOuter);
	}

	@Override
	public final void handle(BinaryInput in, int id, int slot) {
		// The length byte counts 2-byte units from savedPosition, so 5 seeks 10 bytes past it.
		// Zero stores an empty PropertyValue.
		final int size2 = (in.readByte() & 0xFF);
		final long ori = in.stream.getPosition(); // remember original position.
		try {
			final PropertyValue sg;
			if (size2 != 0) {
				long offset = this.savedPosition + (size2 * 2);
				in.stream.seek(offset, 0); // move stream location to point at the extended part for this property.
				sg = PropertyValue.read(in, true);
			} else {
				sg = new PropertyValue();
			}
			final PropertyTable sprm = this.target;
			// Only the first id is recorded. Later calls only fill slots.
			if (sprm.ids.count == 0) {
				sprm.ids.add(id);
			}
			sprm.put(slot, sg);
		} finally {
			// The restore sits in finally, so the next property is read from the right place even
			// after a throw.
			in.stream.seek(ori, 0); // move stream location to point at the next property.
		}
	}

	// Stand-in: reading a property set of a graphic frame entry (GraphicFrameParser) is not written.
	public static void readPropertySet(PropertySet2 set, DocumentContext context) { }

	/**
	 * Reads a DrawingML body properties element (a:bodyPr: a chart style entry's, GraphicFrameParser; a chart
	 * element's c:txPr, ChartReaders.readShapeProps) into the text body's property container. rot, in 60000ths of
	 * a degree as TransformReader reads a shape's, is key 8 (getRotation; AxisReader.applyDefaults sets the
	 * stacked default there). It is set only when the element gives it, so an unset rotation is still looked up
	 * through the container's parent style. No key of this container is given for the other attributes or the
	 * children (autofit, 3-D), so they are passed over.
	 */
	public static void readPropertyContainer(DocumentContext context, PropertyContainer container, ValueContext options) {
		XmlStreamReader reader = context.reader;
		if (reader.getAttribute("rot", null) != null) {
			container.setProperty(8, new RotationSpec(reader.getDoubleAttr("rot", 0.0)));
		}
		reader.skip();
	}
}
