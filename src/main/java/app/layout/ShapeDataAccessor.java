/*
 * Exposes the picture bytes and title of a shape's parent frame as an ImageDataSource. Every
 * accessor first calls resolveContainer, which finds the PictureElement and, as a side effect,
 * refreshes its digest. Getters return null when no container exists, and setTitle then does
 * nothing. setBinaryData can create the container, and for a known parent shape it also stores the
 * byte digest under property 4102.
 */
package app.layout;

import app.codec.ArrayUtil;
import app.codec.BitmapCodec;
import app.codec.ByteAccumulator;

public final class ShapeDataAccessor implements ImageDataSource {

	@Override
	public final String getTitle() {
		PictureElement data = resolveContainer();
		return data == null ? null : data.getData().title;
	}

	@Override
	public final byte[] getBinaryData() {
		PictureElement data = resolveContainer();
		return data == null ? null : data.getData().getBytes();
	}

	@Override
	public final void setBinaryData(byte[] value) {
		// With no container, an empty PictureElement is created on a PictureShapeProperties or FillTarget
		// frame and the lookup is repeated.
		PictureElement data = resolveContainer();
		if(data == null) {
			PictureShapeProperties blipFill = PictureShapeProperties.class.isInstance(shapeHolder.parentFrame) ? (PictureShapeProperties)shapeHolder.parentFrame : null;
			if(blipFill != null)
				blipFill.imageData = new PictureElement();
			
			FillTarget fill = FillTarget.class.isInstance(shapeHolder.parentFrame) ? (FillTarget)shapeHolder.parentFrame : null;
			if(fill != null)
				fill.picture = new PictureElement();
			
			data = resolveContainer();
		}
		// If the frame is neither kind, data is still null here, so the bytes are not stored,
		// although property 4102 below is still set.
		if(data != null)
			data.getData().bytes = value;
		
		if(shapeHolder.getParentShape() != null && shapeHolder.getParentShape().isKnownType()) {
			shapeHolder.getParentShape().propertyMap.put(4102, ByteDigest.compute(value));
		}
	}

	@Override
	public final boolean hasData() {
		PictureElement data = resolveContainer();
		// Reports on the digest rather than the bytes, so stored bytes count only after
		// resolveContainer has found them transcodable.
		return (data == null || data.getData() == null) ? false : ArrayUtil.isNonEmpty(data.getData().digest);
	}

	@Override
	public final void setTitle(String value) {
		PictureElement data = resolveContainer();
		if(data == null)
			return;
		data.getData().title = value;
	}

	public final PictureElement resolveContainer() {
		FillBase internalData = null;
		PictureElement data = null;
		FillTarget fill = FillTarget.class.isInstance(shapeHolder.parentFrame) ? (FillTarget)shapeHolder.parentFrame : null;
		if(fill != null) {
			// A PictureShapeProperties is only considered when the frame is also a FillTarget, and it then
			// takes precedence over getContent.
			PictureShapeProperties poshc = PictureShapeProperties.class.isInstance(shapeHolder.parentFrame) ? (PictureShapeProperties)shapeHolder.parentFrame : null;
			if(poshc != null) {
				data = poshc.imageData;
				internalData = data;
			}
			else {
				FillBase target = fill.getContent();
				internalData = PictureElement.class.isInstance(target) ? target : null;
				data = (PictureElement)internalData;
			}
		}
		// Non-null only when a PictureElement was found; a PictureShapeProperties whose imageData
		// is null falls through here.
		if(internalData != null) {
			byte[] contents = data.getData().getBytes();
			if(contents != null) {
				Object sharedState = BitmapCodec.lock;
				boolean isValid;
				// The stream is closed in finally even if isTranscodable throws.
				ByteAccumulator stream = new ByteAccumulator(contents, true);
				try {
					isValid = BitmapCodec.isTranscodable(stream);
				} finally {
					stream.close();
				}
				// Bytes that fail the check leave any earlier digest unchanged.
				if(isValid) {
					data.getData().digest = ByteDigest.compute(contents);
				}
			}
		}
		return data;
	}

public ShapeDataAccessor(Shape shape) {
	this.shapeHolder = shape;
}
	
	/**
	 * Its parentFrame decides where the picture data lives.
	 */
	public Shape shapeHolder;
}
