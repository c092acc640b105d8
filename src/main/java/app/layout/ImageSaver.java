/*
 * Turns a document stream into an image, either by rasterising it into a BitmapImage or by writing
 * records straight to an output sink. render sizes the bitmap from packedSize, options.scale and
 * the two DPIs, and picks a colour format from options.tabStop. It then draws the page through
 * drawPage, post-processes the pixels and may mirror them. saveImage switches on
 * options.saveFormat: most formats call render and hand the image to a BitmapImage save method.
 * Format 103 writes header and group records around the document's own layout, and format 44 draws
 * through a BitmapDrawer.
 */
package app.layout;

import android.graphics.Bitmap;

import app.util.BitmapUtils;
import app.codec.BitmapDrawer;
import app.codec.BitmapImage;
import app.codec.CanvasRenderer;
import app.codec.Color2;
import app.codec.ColorPalette;
import app.codec.CommandBuffer;
import app.codec.DocumentStream2;
import app.codec.DrawContext;
import app.codec.GeometryUtil;
import app.codec.GroupWriter;
import app.codec.HostContext;
import app.codec.ImageInfo;
import app.codec.ImageLayout;
import app.codec.OutputSink;
import app.codec.PackedPoint;
import app.codec.PageStyle;
import app.codec.BitmapCodec;
import app.codec.ViewBox;
import app.units.math.util.UnitMath;

public final class ImageSaver {
	/**
	 * render, drawPage and saveImage all read their settings from here, so it must be set before
	 * render runs.
	 */
	public ImageSaveOptions options;
	
	public DocumentStream2 document;

	/**
	 * Page size packed into a long: the low 32 bits hold the width as float bits, and the height
	 * is read back with BitmapUtils.unpackHeight.
	 */
	public long packedSize = 0;

	public ColorPalette palette;

	public DocumentLogger context;

	/**
	* Render the Page content to an Image object.
	* @return Returns newly created {@link BitmapImage}.
	*/
	public final BitmapImage render() {
		// Canvas size in pixels, packed with the width in the low 32 bits and the height in the
		// high 32 bits, as it is unpacked below.
		long size;
		// Format 104, which saveImage writes with saveJpeg, checks its inputs and sizes the canvas
		// here; every other format leaves sizing to computeCanvasSize.
		if (options.saveFormat == 104) {
			float scale = options.scale;
			double horiz = options.horizontalDpi;
			double vert = options.verticalDpi;
			if (scale <= 0) {
				throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: scale");
			}
			if (horiz <= 0) {
				throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: dpi");
			}
			if (vert <= 0) {
				throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: dpi");
			}

			// Each side is the page length times scale, converted at its own DPI, then raised to
			// at least 1 so a result of 0 still gives a valid bitmap.
			int w = GeometryUtil.scaleDimension(
				Float.intBitsToFloat((int) packedSize) * scale, horiz);
			w = Math.max(w, 1);
			int h = GeometryUtil.scaleDimension(
				BitmapUtils.unpackHeight(packedSize) * scale, vert);
			h = Math.max(h, 1);

			size = GeometryUtil.packSize(w, h);
		}
		else {
			size = GeometryUtil.computeCanvasSize(packedSize, options.scale, options.horizontalDpi, options.verticalDpi);
		}
		int width = (int) size;
		int height = (int) (size >>> 32);
		
		float horizontalDpi = options.horizontalDpi;
		float verticalDpi = options.verticalDpi;
		int colorFormat;
		// Values 4 and 10 share a code, and any value outside 0 to 10 throws before a bitmap is
		// allocated.
		switch (options.tabStop) {
		case 0:
			colorFormat = 135173;
			break;
		case 1:
			colorFormat = 135174;
			break;
		case 2:
			colorFormat = 397319;
			break;
		case 3:
			colorFormat = 137224;
			break;
		case 4:
		case 10:
			colorFormat = 139273;
			break;
		case 5:
			colorFormat = 2498570;
			break;
		case 6:
			colorFormat = 925707;
			break;
		case 7:
			colorFormat = 1060876;
			break;
		case 8:
			colorFormat = 3424269;
			break;
		case 9:
			colorFormat = 1851406;
			break;
		default:
			throw new IllegalArgumentException();
		}
		BitmapImage image = new BitmapImage(width, height, horizontalDpi, verticalDpi, colorFormat);
		DrawContext bitmapCanvas = new DrawContext(image);
		// The canvas is released even when drawing throws.
		try {
			drawPage(bitmapCanvas, size);
		} finally {
			bitmapCanvas.release();
		}
		
		float insetScale = options.insetScale;
		float lineFactor = options.lineWidthFactor;
		// Both factors are clamped to 0..1; for example insetScale 1.5 becomes 1 and
		// lineWidthFactor -0.2 becomes 0.
		if (lineFactor > 1) {
			lineFactor = 1;
		}
		else if (lineFactor < 0) {
			lineFactor = 0;
		}
		if (insetScale > 1) {
			insetScale = 1;
		}
		else if (insetScale < 0) {
			insetScale = 0;
		}
		Object lock = BitmapCodec.lock;
		// Very large bitmaps are left unprocessed
		if (image.bitmap.getWidth() * image.bitmap.getHeight() <= 20971520) {
			BitmapImage result = image;
			// The pixels are copied, the clamped factors are applied to the copy, and the copy
			// then replaces the image's bitmap.
			Bitmap bitmap = BitmapUtils.copyBitmap(image.bitmap, 0);
			bitmap = BitmapUtils.scaleBitmap(bitmap, insetScale, lineFactor);
			image = result;
			image.bitmap = bitmap;
		}

		// Mirroring applies only to tabStop 10, and is skipped for save format 100 and for pixel
		// formats 3 and 4.
		boolean flag = 10 == options.tabStop
				&& 100 != options.saveFormat
				&& 3 != options.getPixelFormat()
				&& 4 != options.getPixelFormat();
		if (flag) {
			Bitmap bitmap = image.bitmap;
			// The mirrored pixels go into a new BitmapImage wrapper built from the processed
			// bitmap.
			image = new BitmapImage(bitmap);
			image.bitmap = BitmapUtils.mirrorBitmap(image.bitmap);
		}
		return image;
	}


	/**
	 * The transparency layer is opened first. The background is then filled at the unscaled pixel
	 * size taken from the packed size, and only after that is the canvas scaled, so the fill
	 * covers the whole bitmap while document content is drawn at options.scale. The renderer gets
	 * the logger and the fill settings resolved against the palette, and its resources are
	 * released in finally.
	 */
	public final void drawPage(DrawContext bitmapCanvas, long size) {
		DrawContext obj = bitmapCanvas;
		PageStyle pageStyle = DrawContext.pageStyle;
		if (options.transparent) {
			bitmapCanvas.beginTransparencyLayer();
		}

		if (options.autoSize) {
			obj.fillBackground(options.backgroundColor, (int)size, (int)(size >>> 32));
		}

		float scale = options.scale;
		obj.canvas.scale(scale, scale);

		CanvasRenderer renderer = new CanvasRenderer(
			new LoggingAdapter(context),
			options.fillSettings.resolve(palette, false));
		try {
			renderer.renderToGraphics(document, obj);
		}
		finally {
			renderer.releaseResources();
		}
	}


	public ImageSaver(
		DocumentStream2 document,
		long packedSize,
		ImageSaveOptions options,
		DocumentLogger context,
		ColorPalette palette)
	{
		this.document = document;
		this.packedSize = packedSize;
		this.options = options;
		this.context = context;
		this.palette = palette;
	}


	/**
	 * The returned image is not disposed here, so the caller must dispose it.
	 */
	public static BitmapImage renderImage(DocumentStream2 document, long packedSize, ImageSaveOptions options, DocumentLogger context, ColorPalette palette) {
		ImageSaver saver = new ImageSaver(document, packedSize, options, context, palette);
		return saver.render();
	}

	/**
	 * Each bitmap branch disposes its image in finally, so the image is freed even if writing
	 * fails. Format 103 skips rasterising and writes records instead.
	 */
	public static void saveImage(DocumentStream2 document, long packedSize, OutputSink stream, ImageSaveOptions options, DocumentLogger context, ColorPalette palette) {
		ImageSaver saver = new ImageSaver(document, packedSize, options, context, palette);
		switch (options.saveFormat) {
		case 100:
			{
				int bufferSize = 0;
				BitmapImage orig = saver.render();
				try {
					orig.saveWithQuality(stream, options.getPixelFormat(), bufferSize, options.alpha);
				}
				finally {
					orig.dispose();
				}
				return;
			}
		case 104:
			{
				BitmapImage image = saver.render();
				try {
					image.saveJpeg(stream, options.quality);
				}
				finally {
					image.dispose();
				}
				return;
			}
		case 101:
			{
				BitmapImage image = saver.render();
				try {
					image.savePng(stream);
				}
				finally {
					image.dispose();
				}
				return;
			}
		case 102:
			{
				BitmapImage image = saver.render();
				try {
					image.saveBmp(stream);
				}
				finally {
					image.dispose();
				}
				return;
			}
		case 103:
			{
				// The layout wraps the sink and exposes the packed page size, the command buffer
				// and the point dimensions that the records below use.
				ImageLayout imageLayout = new ImageLayout(stream, packedSize, options.horizontalDpi, options.verticalDpi);
				long size = imageLayout.size;
				ImageInfo imageInfo = imageLayout.info;
				CommandBuffer out = imageInfo.commands;
				float wPt = imageInfo.widthPt;
				float hPt = imageInfo.heightPt;

				// startPos is taken before the first record begins, so the length patched in at
				// the end counts from the very start of the header.
				out.startPos = out.stream.buffer.position();
				out.beginRecord(1);
			
				int pageWidthPx = GeometryUtil.toPixels(Float.intBitsToFloat((int)size), wPt);
				int pageHeightPx = GeometryUtil.toPixels(BitmapUtils.unpackHeight(size), hPt);
			
				// The host's default size is packed with the pixel width low and the height high,
				// and it drives the frame fields.
				long defaultSize = HostContext.defaultSize;
				int imgWidthPx = (int) defaultSize;
				int imgHeightPx = (int) (defaultSize >>> 32);
				int frameWidth = (int) UnitMath.scaleSize(imgWidthPx, wPt, 72.0, 2.834645669291339);
				int frameHeight = (int) UnitMath.scaleSize(imgHeightPx, hPt, 72.0, 2.834645669291339);
				out.stream.writeInt(0);
				out.stream.writeInt(0);
				out.stream.writeInt(pageWidthPx);
				out.stream.writeInt(pageHeightPx);
				out.stream.writeInt(0);
				out.stream.writeInt(0);
				// Divides the page extent by the host's pixel-to-frame ratio. For example,
				// pageWidthPx 801, imgWidthPx 1000 and frameWidth 250 give 800 * 100 / 4 = 20000.
				out.stream.writeInt((int)((pageWidthPx - 1) * 100.0 / ((double) imgWidthPx / frameWidth)));
				out.stream.writeInt((int)((pageHeightPx - 1) * 100.0 / ((double) imgHeightPx / frameHeight)));
			
				// EMF header signature and version
				out.stream.writeInt(0x464D4520);
				out.stream.writeInt(0x00010000);
				// Remembers where the reserved int sits so it can be overwritten once every record
				// is written.
				out.patchPos = out.stream.buffer.position();
				out.stream.writeInt(0); // filled in later

				out.stream.writeInt(0);
				out.stream.writeInt(1);
				out.stream.writeInt(0);
				out.stream.writeInt(0);
				out.stream.writeInt(0);
				out.stream.writeInt(imgWidthPx);
				out.stream.writeInt(imgHeightPx);
				out.stream.writeInt(frameWidth);
				out.stream.writeInt(frameHeight);
				out.stream.writeInt(0);
				out.stream.writeInt(0);
				out.stream.writeInt(0);
			
				out.stream.writeInt((int)UnitMath.scaleSize((int) HostContext.defaultSize, wPt, 72.0, 0.0028346457984298468));
				out.stream.writeInt((int)UnitMath.scaleSize((int) (HostContext.defaultSize >>> 32), hPt, 72.0, 0.0028346457984298468));
								
				// Ends the header record; the next record begins in the same command buffer.
				out.finish();

				out = imageLayout.info.commands;
				out.beginRecord(70);
				out.stream.writeInt(0);
				out.stream.writeInt(0x2B464D45);
				
				// Each group record starts with a short type and then a short or two bytes,
				// followed by two ints. In every record here the first int is 12 more than the
				// second.
				GroupWriter groupWriter = imageLayout.info.groupWriter;
				groupWriter.writer.stream.data.writeShort((short) 16385);
				groupWriter.writer.stream.data.writeShort((short) 0);

				groupWriter.writer.stream.data.writeInt(28);
				groupWriter.writer.stream.data.writeInt(16);

				groupWriter.writer.stream.pad();

				groupWriter.writer.stream.data.writeInt(1);
				groupWriter.writer.stream.data.writeInt((int) groupWriter.writer.widthPt);
				groupWriter.writer.stream.data.writeInt((int) groupWriter.writer.heightPt);

				groupWriter = imageLayout.info.groupWriter;
				groupWriter.writer.stream.data.writeShort((short) 16432);
				groupWriter.writer.stream.writeByte((byte) 3);
				groupWriter.writer.stream.writeByte((byte) 0);
				groupWriter.writer.stream.data.writeInt(16);
				groupWriter.writer.stream.data.writeInt(4);
				groupWriter.writer.stream.writeFloat(1.0f);

				groupWriter = imageLayout.info.groupWriter;
				groupWriter.writer.stream.data.writeShort((short) 16415);
				groupWriter.writer.stream.writeByte((byte) 3);
				groupWriter.writer.stream.writeByte((byte) 0);

				groupWriter.writer.stream.data.writeInt(12);
				groupWriter.writer.stream.data.writeInt(0);

				// Transparency and background records are written only when the matching options
				// are set, the same conditions drawPage checks.
				if (options.transparent) {
					groupWriter = imageLayout.info.groupWriter;
					groupWriter.writer.stream.data.writeShort((short) 16414);
					groupWriter.writer.stream.data.writeShort((short) 5);
					groupWriter.writer.stream.data.writeInt(12);
					groupWriter.writer.stream.data.writeInt(0);
				}

				if (options.autoSize) {
					Color2 c = options.backgroundColor;
					groupWriter = imageLayout.info.groupWriter;
					groupWriter.writer.stream.data.writeShort((short) 16393);
					groupWriter.writer.stream.data.writeShort((short) 0);
					groupWriter.writer.stream.data.writeInt(16);
					groupWriter.writer.stream.data.writeInt(4);
					groupWriter.writer.stream.data.writeInt(c.rgbValue);
				}
				
				// The same scale is written for both axes, and it comes before the document's
				// layout, the order drawPage uses when it scales the canvas before rendering.
				float imageScale = options.scale;
				groupWriter = imageLayout.info.groupWriter;
				groupWriter.writer.stream.data.writeShort((short) 16430);
				groupWriter.writer.stream.data.writeShort((short) 0);
				groupWriter.writer.stream.data.writeInt(20);
				groupWriter.writer.stream.data.writeInt(8);
				groupWriter.writer.stream.data.writeInt(Float.floatToIntBits(imageScale));
				groupWriter.writer.stream.data.writeInt(Float.floatToIntBits(imageScale));
				
				// The document appends its own records here, between the scale record and the
				// closing group record.
				saver.document.writeLayout(imageLayout);
				
				groupWriter = imageLayout.info.groupWriter;
				groupWriter.writer.stream.data.writeShort((short) 16386);
				groupWriter.writer.stream.data.writeShort((short) 0);
				groupWriter.writer.stream.data.writeInt(12);
				groupWriter.writer.stream.data.writeInt(0);

				imageLayout.info.commands.finish();
				
				out = imageLayout.info.commands;
				out.beginRecord(14);
				out.stream.writeInt(0);
				out.stream.writeInt(16);
				out.stream.writeInt(20);
				out.finish();
				    
				// Patch the value reserved in the header with the total length
				long end = imageLayout.info.commands.stream.buffer.position();
				// Seeks back to patchPos and writes the byte count since startPos, then
				// lengthField into the next int. It then returns to the end so later writes
				// append.
				imageLayout.info.commands.stream.buffer.seek(imageLayout.info.commands.patchPos);
				imageLayout.info.commands.stream.writeInt((int)(end - imageLayout.info.commands.startPos));
				imageLayout.info.commands.stream.writeInt(imageLayout.info.commands.lengthField);
				imageLayout.info.commands.stream.buffer.seek(end);
				
				return;
			}
		
		case 105:
			{
				BitmapImage image = saver.render();
				try {
					image.saveRaw(stream);
				}
				finally {
					image.dispose();
				}
				return;
			}
		case 44:
			{
				// The page width and height are unpacked, and the document is bound to the point
				// object that draws it.
				PackedPoint hWnd = new PackedPoint(Float.intBitsToFloat((int)packedSize), BitmapUtils.unpackHeight(packedSize));
				hWnd.setDocument(document);

				ViewBox viewBox = options.convertTo(palette, context);
				BitmapDrawer metafile = new BitmapDrawer(stream, viewBox, null);
				// session.end runs in finally, so the session is closed even when rendering
				// throws.
				metafile.session.begin();
				try {
					hWnd.render(metafile.canvas);
				}
				finally {
					metafile.session.end();
				}
				return;
			}
	
		default:
			throw new IllegalStateException("Unexpected image save format requested.");
		}
	}
}
