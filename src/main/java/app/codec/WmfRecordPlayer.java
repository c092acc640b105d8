/*
 * Plays a stream of metafile records onto a WmfRenderer. doProcess creates a RasterDrawer and
 * hands it to playRecords, which positions a RecordReader at the host sink's start offset. For
 * each record it fills the shared recordHeader with the size, type and end offset, then calls
 * playRecord. playRecord dispatches on the type: it reads the parameters and either updates the
 * PlayerState, adds to or removes from the object table, or calls a renderer drawing method. The
 * renderer field is set only for the length of playRecords, so playRecord, getState,
 * getObjectTable, readBitmapBits and drawText work only while a playback is running.
 */
package app.codec;

import android.graphics.Region;

import app.util.BitmapUtils;

import java.util.Arrays;

public class WmfRecordPlayer extends MetafileProcessor {
	
	@Override
	public final DocumentSource doProcess() {
		WmfRenderer renderer = new RasterDrawer(fontProvider, false, logContext);
		try {
			playRecords(renderer);
			return renderer.context.output.document;
		} finally {
			renderer.dispose();
		}
	}
	
	/**
	 * Reader over the host sink, replaced on each playRecords call; playRecord and its helpers
	 * read every record parameter through it.
	 */
	public RecordReader input;
	
	/**
	 * One header object reused for every record; playRecords overwrites size (in bytes, including
	 * the 6-byte header), type and end before each playRecord call.
	 */
	public MetafileRecordHeader recordHeader;
	
	/**
	 * Holds the first window extent that a SetWindowExt record stores while this value is still
	 * empty by BitmapUtils.isEmpty; later extents leave it unchanged.
	 */
	public long lastWindowExt = 0L;
	
	/**
	 * Returns false only for type 0, which ends the loop in playRecords; every other type,
	 * including unsupported ones that are only logged, returns true so that the caller seeks to
	 * the record end and continues.
	 */
	public boolean playRecord() {
		switch (recordHeader.type) {
		case 0:
			return false;

		case 30:
			// WmfSaveDC
			renderer.context.save();
			return true;

		case 53:
			// WmfRealizePalette
			break;

		case 247:
			// WmfCreatePalette
		{
			PaletteRecord palette = new PaletteRecord();
			// No palette entries are read, but a PaletteRecord still takes a slot in the object
			// table, so later index-based records count it.
			getObjectTable().addObject(palette);
			break;
		}

		case 295:
			// WmfRestoreDC
			renderer.context.restore();
			return true;

		case 322:
			// WmfDibCreatePatternBrush
		{
			RecordReader input = this.input;
			// The record size includes the 6-byte header, so this leaves the parameter bytes; e.g.
			// a 100-byte record gives 94, and 90 after the two words below.
			int brushDataSize = recordHeader.size - 6;
			
			int packing = input.readWord();
			input.readWord();
			
			brushDataSize -= 4;
			
			// Remembered so that the raw branch can rewind and read the DIB header together with
			// its bits.
			long imageOffset = input.stream.position();
			ImageHeader dibHeader = ImageHeader.read(input);
			
			PatternBrush pattern;
			// Two colours are read and compared; their order decides which of the two fixed brush
			// colours maps to palette index 0.
			if (packing == 3 && dibHeader.planes == 1 && dibHeader.bitCount() == 8) {
				Color2[] colors;
				Color2 color1 = input.readColor();
				Color2 color2 = input.readColor();
				if (BitArrays.isLeftOfBounds(color1, color2)) {
					colors = new Color2[] { DibPatternBrush.FIRST_COLOR, DibPatternBrush.SECOND_COLOR };
				} else {
					colors = new Color2[] { DibPatternBrush.SECOND_COLOR, DibPatternBrush.FIRST_COLOR };
				}
				
				// Example: with 90 bytes left, this gives 50, and the decoder is given 50 minus a
				// bitCount of 8, that is 42 bytes.
				brushDataSize -= 40;
				
				byte[] bits = BitmapCodec.decodeWithPalette(dibHeader, colors, input, brushDataSize - dibHeader.bitCount());
				pattern = new DibPatternBrush(bits);
			} else {
				// Rewinds to the DIB header, so the raw bits passed to PatternBrush start with the
				// header.
				input.stream.seek(imageOffset);
				
				byte[] bits = BitmapCodec.readRawBits(input, brushDataSize);
				pattern = new PatternBrush(bits);
			}
			getObjectTable().addObject(pattern);
			return true;
		}

		case 329:
			// WmfSETLAYOUT
			break;

		case 531:
			// WmfLineTo
		{
			long pos = input.readUInt32();
			renderer.setFillColor(pos);
			
			// The point is kept as the current position for later drawing records.
			getState().position = pos;
			break;
		}

		case 532:
			// WmfMoveTo
			getState().position = input.readUInt32();
			break;

		case 544:
			// WmfOffsetClipRgn
		{
			long amount = input.readLong();
			renderer.context.state.offsetClipRegion(amount);
			break;
		}
		
		case 552:
			// WmfFillRegion - fill region with brush
		{
			// Masking maps the word to 0..65535, so an index read as a high word never turns
			// negative.
			int rgnIndex = input.readWord() & 0xFFFF;
			int brushIndex = input.readWord() & 0xFFFF;
			
			// The slot must hold a RegionRecord; any other object type at this index makes the
			// cast throw.
			RegionRecord region = (RegionRecord)getObjectTable().getObject(rgnIndex);
			Drawable brush = getState().getBrushAt(brushIndex);
			renderer.drawPicture(region, null, brush);
			break;
		}

		case 1040:
			// WmfScaleWindowExt
		{
			PenBrushState penBrush = getState().penBrush;
			// The scale read from the record is applied to the current window extent, and the
			// result becomes the new extent.
			penBrush.setWindowExt(input.readScale().applyTo(penBrush.windowExt));
			break;
		}
		
		case 1042:
			// WmfScaleViewportExt
			getState().penBrush.scaleViewportExt(input.readScale());
			break;

		case 1051:
			// WmfRectangle - draws a rectangle
		{
			Rectangle rect = input.readRect();
			
			renderer.clipRect(rect);
			break;
		}

		case 1055:
			// WmfSetPixel
		{
			Color2 color = input.readColor();
			long position = input.readUInt32();
			
			renderer.drawPoint(position, color);
			break;
		}
		
		case 1352:
			// WmfExtFloodFill

		case 1049:
			// WmfFloodFill
		{
			// Turns the record type into a display name for the log message; a type missing from
			// the list logs an empty name.
			String recordName;
			switch (recordHeader.type) {
			case 0: recordName = "None"; break;
			case 531: recordName = "WmfLineTo"; break;
			case 532: recordName = "WmfMoveTo"; break;
			case 804: recordName = "WmfPolygon"; break;
			case 805: recordName = "WmfPolyline"; break;
			case 1045: recordName = "WmfExcludeClipRect"; break;
			case 1046: recordName = "WmfIntersectClipRect"; break;
			case 1048: recordName = "WmfEllipse"; break;
			case 1049: recordName = "WmfFloodFill"; break;
			case 1564: recordName = "WmfRoundRect"; break;
			case 1565: recordName = "WmfPATBLT"; break;
			case 30: recordName = "WmfSaveDC"; break;
			case 53: recordName = "WmfRealizePalette"; break;
			case 55: recordName = "WmfSetPalEntries"; break;
			case 247: recordName = "WmfCreatePalette"; break;
			case 295: recordName = "WmfRestoreDC"; break;
			case 313: recordName = "WmfResizePalette"; break;
			case 322: recordName = "WmfDibCreatePatternBrush"; break;
			case 329: recordName = "WmfSETLAYOUT"; break;
			case 496: recordName = "WmfDeleteObject"; break;
			case 505: recordName = "WmfCreatePatternBrush"; break;
			case 513: recordName = "WmfSetBkColor"; break;
			case 529: recordName = "WmfOffsetViewportOrg"; break;
			case 544: recordName = "WmfOffsetClipRgn"; break;
			case 552: recordName = "WmfFillRegion"; break;
			case 561: recordName = "WmfSetMapperFlags"; break;
			case 564: recordName = "WmfSelectPalette"; break;
			case 1040: recordName = "WmfScaleWindowExt"; break;
			case 1042: recordName = "WmfScaleViewportExt"; break;
			case 1051: recordName = "WmfRectangle"; break;
			case 1055: recordName = "WmfSetPixel"; break;
			case 1065: recordName = "WmfFrameRegion"; break;
			case 1078: recordName = "WmfAnimatePalette"; break;
			case 1313: recordName = "WmfTextOut"; break;
			case 1336: recordName = "WmfPolyPolygon"; break;
			case 1352: recordName = "WmfExtFloodFill"; break;
			case 1574: recordName = "WmfEscape"; break;
			case 1791: recordName = "WmfCreateRegion"; break;
			case 2071: recordName = "WmfArc"; break;
			case 2074: recordName = "WmfPie"; break;
			case 2096: recordName = "WmfChord"; break;
			case 2338: recordName = "WmfBITBLT"; break;
			case 2368: recordName = "WmfDibBitBlt"; break;
			case 2610: recordName = "WmfExtTextOut"; break;
			case 2851: recordName = "WmfSTRETCHBLT"; break;
			case 2881: recordName = "WmfDibStretchBlt"; break;
			case 3379: recordName = "WmfSetDibToDev"; break;
			case 3907: recordName = "WmfStretchDib"; break;
			case 258: recordName = "WmfSetBkMode"; break;
			case 259: recordName = "WmfSetMapMode"; break;
			case 260: recordName = "WmfSETROP2"; break;
			case 261: recordName = "WmfSETRELABS"; break;
			case 262: recordName = "WmfSetPolyFillMode"; break;
			case 263: recordName = "WmfSetStretchBltMode"; break;
			case 264: recordName = "WmfSetTextCharExtra"; break;
			case 298: recordName = "WmfInvertRegion"; break;
			case 299: recordName = "WmfPaintRegion"; break;
			case 300: recordName = "WmfSelectClipRegion"; break;
			case 301: recordName = "WmfSelectObject"; break;
			case 302: recordName = "WmfSetTextAlign"; break;
			case 521: recordName = "WmfSetTextColor"; break;
			case 522: recordName = "WmfSetTextJustification"; break;
			case 523: recordName = "WmfSetWindowOrg"; break;
			case 524: recordName = "WmfSetWindowExt"; break;
			case 525: recordName = "WmfSetViewportOrg"; break;
			case 526: recordName = "WmfSetViewportExt"; break;
			case 527: recordName = "WmfOffsetWindowOrg"; break;
			case 762: recordName = "WmfCreatePenIndirect"; break;
			case 763: recordName = "WmfCreateFontIndirect"; break;
			case 764: recordName = "WmfCreateBrushIndirect"; break;
			default: recordName = ""; break;
			}
			
			logContext.logger.logWith(2, 3, "'{0}' record is not supported.", recordName);
			break;
		}

		// Records that need no action
		case 1078: // WmfAnimatePalette
		case 1574: // WmfEscape
		case 3379: // WmfSetDibToDev
		case 564: // WmfSelectPalette
		case 561: // WmfSetMapperFlags
		case 55: // WmfSetPalEntries
		case 313: // WmfResizePalette
		case 522: // WmfSetTextJustification
			break;

		case 1565:
			// WmfPatBlt
		{
			int rasterOp = input.readInt();
			Rectangle rect = input.readSizedRect();
			
			// The 0x00AA0029 operation is the one drawDibBits treats as leaving the destination
			// unchanged, so nothing is filled; any other value fills the rectangle.
			switch (rasterOp) {
			case 0x00AA0029:
				break;
				
			default:
				renderer.fillRect(rect);
				break;
			}
			break;
		}

		case 2074:
			// WmfPie
		{
			long bottomArcId = input.readUInt32();
			long topArcId = input.readUInt32();
			Rectangle rect = input.readRect();
			
			// Only this record mirrors its rectangle through MathUtil.mirrorRect; the Chord and
			// Arc cases pass theirs on unchanged.
			rect = MathUtil.mirrorRect(rect);
			renderer.drawRoundRect(rect, topArcId, bottomArcId);
			break;
		}

		case 2096:
			// WmfChord
		{
			long bottomArcId = input.readUInt32();
			long topArcId = input.readUInt32();
			Rectangle ellipse = input.readRect();
			
			renderer.drawArc(ellipse, topArcId, bottomArcId);
			break;
		}

		case 2071:
			// WmfArc
		{	
			long y2 = input.readUInt32();
			long x2 = input.readUInt32();
			Rectangle rect = input.readRect();
			
			renderer.drawOval(rect, x2, y2);
			break;
		}

		case 1048:
			// WmfEllipse - draws an ellipse
		{
			Rectangle rect = input.readRect();
			
			renderer.drawRegion(rect);
			break;
		}

		case 258:
			// WmfSetBkMode
			getState().bkMode = input.readWord();
			break;

		case 259:
			// WmfSetMapMode
			getState().penBrush.setMapMode(input.readWord());
			break;

		case 298:
			// WmfInvertRegion
		{
			int regIndex = input.readWord() & 0xFFFF;
			RegionRecord region = (RegionRecord)getObjectTable().getObject(regIndex);
			// The region is outlined with a 1-unit stroke in the default colour and is not filled.
			renderer.drawPicture(region, new StrokeStyle(Color2.DEFAULT_COLOR, 1.0F), null);
			break;
		}
			
		case 264:
			// WmfSetTextCharExtra
		{
			// Read as a signed short, so negative extra spacing is kept.
			short charExtra = input.readShort();
			getState().textCharExtra = charExtra;
			break;
		}

		case 260:
			// WmfSETROP2
			getState().rop2 = input.readWord() & 0xFFFF;
			break;

		case 261: // WmfSETRELABS
		case 263: // WmfSetStretchBltMode
			break;
		
		case 513:
			// WmfSetBkColor
		{
			Color2 backgroundColor = input.readColor();
			getState().backgroundColor = backgroundColor;
			break;
		}
		
		case 505:
			// WmfCreatePatternBrush
		{
			// Takes every byte left before the record end; e.g. with end 120 and position 10, 110
			// bytes go into the brush.
			int length = (int) (recordHeader.end - input.stream.position());
			byte[] bits = input.readBytes(length);
			PatternBrush pattern = new PatternBrush(bits);
			getObjectTable().addObject(pattern);
			break;
		}
		
		case 299:
			// WmfPaintRegion
		{
			int regIndex = input.readWord() & 0xFFFF;
			RegionRecord region = (RegionRecord)getObjectTable().getObject(regIndex);
			renderer.drawPicture(region, null, getState().currentBrush());
			break;
		}

		case 300:
			// WmfSelectClipRegion
		{
			int regIndex = input.readWord() & 0xFFFF;
			WmfObject object = getObjectTable().getObject(regIndex);
			// A missing index or a non-region object leaves the clip unchanged instead of failing.
			if (!(object instanceof RegionRecord)) {
				break;
			}
			RegionRecord region = (RegionRecord) object;
			ShapeRegion clip = new ShapeRegion();
			try {
				// Union of all rectangles of the region
				clip.region.setEmpty();
				for (int i = 0; i < region.rects.size; i++) {
					Rectangle rect = region.rects.get(i);
					clip.region.op(ShapeRegion.createRegion(rect), Region.Op.UNION);
				}
				// The union is merged into the current clip through combine with mode 5.
				renderer.context.state.clip.combine(clip, 5);
			} finally {
				// Releases the temporary region even if building the union or combining it throws.
				clip.release();
			}
			break;
		}
		
		case 1336:
			// WmfPolyPolygon
		{
			WmfRenderer renderer = this.renderer;
			RecordReader input = this.input;
			
			int polyLength = input.readWord() & 0xFFFF;
			// Rejects a polygon count larger than the bytes left in the record before the array is
			// allocated, so a corrupt count cannot cause a huge allocation.
			if (polyLength > recordHeader.end - input.stream.position()) {
				break;
			}
			long[][] polygons = new long[polyLength][];
			int[] pointsLengths = input.readIntArray(polyLength);
			boolean complete = true;
			for (int i = 0; i < polyLength; i++) {
				int pointsLength = pointsLengths[i];
				// Each point count is checked against the remaining bytes in the same way; one bad
				// count sets complete to false, and then none of the polygons is drawn.
				if (pointsLength < 0 || pointsLength > recordHeader.end - input.stream.position()) {
					complete = false;
					break;
				}
				polygons[i] = input.readLongArray(pointsLength);
			}
			
			if (complete) {
				renderer.fillPathList(polygons);
			}
			break;
		}
		
		case 804:
			// WmfPolygon
		{
			int arrayLength = input.readWord() & 0xFFFF;
			long[] array = input.readLongArray(arrayLength);
			
			renderer.fillPolyline(array);
			break;
		}

		case 805:
			// WmfPolyline
		{
			int arrayLength = input.readWord() & 0xFFFF;
			long[] array = input.readLongArray(arrayLength);
			
			renderer.drawPolyline(array);
			break;
		}
		
		case 2368:
			// WmfDibBitBlt
		{
			int recordSize = recordHeader.size - 6;
			
			// False exactly when the record is 12 words long; e.g. a 24-byte record gives
			// recordSize 18 and (18 + 6) / 2 = 12, and that layout has one extra word that is
			// skipped below.
			boolean has16BitSE = (recordSize + 6) / 2 != 12;
			
			int info = input.readInt();
			float top = input.readWord() & 0xFFFF;
			float left = input.readWord() & 0xFFFF;
			if (!has16BitSE) {
				input.readWord();
			}
			Rectangle srcRect = input.readSizedRect();
			
			// The destination takes its origin from the two words read above and its size from the
			// source rectangle.
			Rectangle destRect = new Rectangle(left, top, srcRect.width, srcRect.height);
			// Removes the fixed parameters from the byte count; e.g. a 100-byte record gives 94 -
			// (8 + 8) = 78 bytes of bitmap data, and the 24-byte layout gives 18 - (10 + 8) = 0.
			int bitsLength = recordSize - ((has16BitSE? 8: 10) + 8);
			drawDibBits(info, destRect, srcRect, has16BitSE, bitsLength, false);
			break;
		}
		
		case 3907:
			// WmfStretchDib
		{
			int record_size = recordHeader.size - 6;
			
			int info = input.readInt();
			@SuppressWarnings("unused")
			int usage = input.readWord() & 0xFFFF;
			Rectangle srcRect = input.readSizedRect();
			Rectangle destRect = input.readSizedRect();
			
			// This layout has a fixed size, so the bitmap gets whatever follows 22 parameter
			// bytes; e.g. 100 - 6 - 22 = 72.
			int bitsLength = record_size - (2 + 20);
			drawDibBits(info, srcRect, destRect, true, bitsLength, false);
			break;
		}
		
		case 2881:
			// WmfDibStretchBlt
		{
			int recordSize = recordHeader.size - 6;
			// The same 12-word test as in DibBitBlt decides whether an extra word follows the
			// first rectangle.
			boolean has16BitSE = (recordSize + 6) / 2 != 12;
			
			int info = input.readInt();
			Rectangle destRect = input.readSizedRect();
			if (!has16BitSE) {
				input.readWord();
			}
			Rectangle srcRect = input.readSizedRect();
			
			int bitsLength = recordSize - ((has16BitSE? 12: 14) + 8);
			// Passes hasFileHeader as true, so readBitmapBits may decode an 8-bit DIB through the
			// two-colour palette path.
			drawDibBits(info, destRect, srcRect, has16BitSE, bitsLength, true);
			break;
		}
		
		case 1313:
			// WmfTextOut
		{
			// String length
			int textLength = input.readWord() & 0xFFFF;

			// Decode text string. Take care about padding.
			BinaryInput input = this.input;
			// The bytes are decoded with the codec of the current text state, so the selected font
			// decides the character set.
			String text = getState().textState.codec.decodeBytes(input.readBytes(textLength));
			// When MathUtil.isPaddedLength reports padding, one byte is skipped so that the
			// coordinate is read from the right place.
			if (MathUtil.isPaddedLength(textLength)) {
				input.stream.seek(input.stream.position() + 1L);
			}
			
			// Read coordinate
			long offset = this.input.readUInt32();
			
			drawText(offset, text, null, null);
			break;
		}

		case 301:
			// WmfSelectObject
		{
			int index = input.readWord() & 0xFFFF;
			// PlayerState.selectObject resolves the table index and decides what kind of object it
			// selects.
			getState().selectObject(index);
			break;
		}
		
		case 1791:
			// WmfCreateRegion
		{
			RegionRecord region = new RegionRecord();
			RecordReader input = this.input;
			
			try {
				// The leading header fields are read and ignored; only the scan count and the
				// bounds are kept.
				input.readWord();
				input.readWord();
				input.readInt();
				input.readWord();
				
				int count = input.readWord();
				input.readWord();
				
				region.bounds = input.readRect();
				
				RectList rects = region.rects;
				// Nulls the used slots before resetting size, so the list drops references to any
				// earlier rectangles.
				Arrays.fill(rects.items, 0, rects.size, null);
				rects.size = 0;
				for (int i = 0; i < count; i++) {
					int scanSize = input.readWord() & 0xFFFF; // number of coordinates in the scanline
					int top = input.readWord() & 0xFFFF;
					int bottom = input.readWord() & 0xFFFF;
					// scanSize counts coordinates, so each pair gives one rectangle; e.g. top 10,
					// bottom 20, left 5, right 15 gives Rectangle(5, 10, 10, 10).
					for (int k = 0, len = scanSize / 2; k < len; k++) {
						int left = input.readWord() & 0xFFFF;
						int right = input.readWord() & 0xFFFF;
						region.rects.add(new Rectangle(left, top, right - left, bottom - top));
					}
					// Skips the word that follows each scan's coordinates.
					input.readWord();
				}
			} catch (Exception e) {
				// Keep the rectangles read so far
			}
			// Added even after a read failure, so the region still takes its table slot with the
			// rectangles it had so far.
			getObjectTable().addObject(region);
			break;
		}
		
		case 262:
			// WmfSetPolyFillMode
		{
			int mode = input.readWord() & 0xFFFF;
			getState().fillMode = mode;
			break;
		}
		
		case 1065:
			// WmfFrameRegion - draws a border around the specified region using the specified brush
		{
			// Region index
			int regIndex = input.readWord() & 0xFFFF;
			
			// Brush index
			int brushIndex = input.readWord() & 0xFFFF;
			
			// The word between the brush index and horizontalBorder is read and ignored.
			input.readWord();
			
			short horizontalBorder = input.readShort();
			
			// The border width comes from a signed short and is used as the stroke width of a
			// style built from the indexed brush.
			StrokeStyle style = new StrokeStyle(getState().getBrushAt(brushIndex), horizontalBorder);
			RegionRecord region = (RegionRecord)getObjectTable().getObject(regIndex);
			renderer.drawPicture(region, style, null);
			break;
		}
		
		case 521:
			// WmfSetTextColor
		{
			Color2 foreColor = input.readColor();
			getState().textColor = foreColor;
			break;
		}

		case 529:
			// WmfOffsetViewportOrg
		{
			PenBrushState penBrush = getState().penBrush;
			long offset = input.readLong();
			// The packed offset is added to the current viewport origin, and the sum becomes the
			// new origin.
			penBrush.setViewportOrigin(GeometryUtil.addPoints(penBrush.viewportOrigin, offset));
			break;
		}

		case 527:
			// WmfOffsetWindowOrg
		{
			PenBrushState penBrush = getState().penBrush;
			long offset = input.readLong();
			penBrush.setWindowOrigin(GeometryUtil.addPoints(penBrush.windowOrigin, offset));
			break;
		}

		case 523:
			// WmfSetWindowOrg
			getState().penBrush.setWindowOrigin(input.readUInt32());
			break;

		case 524:
			// WmfSetWindowExt
		{
			long windowExt = input.readLong();
			getState().penBrush.setWindowExt(windowExt);
			// Only the first non-empty extent is recorded; later SetWindowExt records change the
			// pen and brush state but not lastWindowExt.
			if (BitmapUtils.isEmpty(lastWindowExt)) {
				lastWindowExt = windowExt;
			}
			break;
		}

		case 525:
			// WmfSetViewportOrg
			getState().penBrush.setViewportOrigin(input.readUInt32());
			break;

		case 526:
			// WmfSetViewportExt
			getState().penBrush.setViewportExt(input.readLong());
			break;

		case 1046:
			// WmfIntersectClipRect
		{
			Rectangle rect = input.readRect();
			getState().intersectClipRect(rect);
			break;
		}
		
		case 1045:
			// WmfExcludeClipRect
		{
			Rectangle rect = input.readRect();
			getState().excludeClipRect(rect);
			break;
		}
		
		case 1564:
			// WmfRoundRect
		{
			// The packed corner ellipse size comes before the rectangle in this record.
			long ellipse = input.readLong();
			Rectangle rect = input.readRect();
			
			renderer.drawRectWithMask(rect, ellipse);
			break;
		}
		
		case 496:
			// WmfDeleteObject
		{
			int index = input.readWord() & 0xFFFF;
			// Frees the table slot at the index, so later records that refer to it no longer find
			// the object.
			getObjectTable().removeAt(index);
			break;
		}

		case 2610:
			// WmfExtTextOut - writes a character string using the font and the background
		{
			long offset = input.readUInt32();
			
			// Text attributes
			int textLength = input.readWord() & 0xFFFF;
			int flags = input.readWord();
			
			boolean hasBounds = (flags & 0x0002) != 0;
			boolean hasFlags = (flags & 0x0004) != 0;
			boolean rtlLayout = (flags & 0x0080) != 0;
			boolean glyphRun = (flags & 0x0010) != 0;
			
			// Limit line bounds
			Rectangle bounds = Rectangle.EMPTY;
			// The four ints are read when either of the two flag bits is set, and they are treated
			// as opposite corners.
			if (hasBounds || hasFlags) {
				int[] coord = input.readIntArray(4);
				bounds = Rectangle.fromCorners(coord[0], coord[1], coord[2], coord[3]);
			}
			
			// Read text
			String text;
			// In glyph mode each word is a glyph index mapped through the current font's glyph
			// map; without a font or map, the text becomes empty even though the codes were read.
			if (glyphRun) {
				int[] codes = new int[textLength];
				for (int i = 0; i < textLength; ++i) {
					codes[i] = input.readWord();
				}
				if (
						getState().currentFont() != null && 
						getState().currentFont().glyphSource != null && 
						getState().currentFont().glyphSource.glyphMap != null
				) {
					GlyphMap font = getState().currentFont().glyphSource.glyphMap;
					StringBuilder sb = new StringBuilder(textLength);
					for (int i = 0; i < textLength; ++i) {
						int code = codes[i];
						Glyph glyph = font.glyphAt(code);
						sb.append(CharUtil.codePointToString(glyph.charCode));
					}
					text = sb.toString();
				} else {
					text = "";
				}
			} else {
				BinaryInput input = this.input;
				text = getState().textState.codec.decodeBytes(input.readBytes(textLength));
			}
			// The padding byte comes after the text in both modes.
			if (MathUtil.isPaddedLength(textLength)) {
				input.readByte();
			}
			
			boolean optionalDimRead = (flags & 8192) != 0;
			
			// If the remaining data length is not enough to read the dispacement vector then omit its decoding.
			int dimLength = optionalDimRead? (textLength * 4): (textLength * 2);
			// Displacements are decoded only if enough bytes remain: 2 per character, or 4 when
			// bit 8192 is set; e.g. 5 characters need 10 or 20 bytes, otherwise dx stays null.
			PointList dx = (int)(recordHeader.end - recordHeader.reader.stream.position()) < dimLength? null: new PointList(textLength);
			
			// Read dimensions
			if (dx != null) {
				CodePointIterator textIterator = new CodePointIterator(text);
				while (textIterator.hasNext()) {
					int code = textIterator.nextCodePoint();
					
	                // A character that encodes to several bytes has one displacement word per
	                // byte; e.g. a two-byte character reads two words, and their sum is stored as
	                // one entry so that dx keeps one point per code point.
	                int width = glyphRun? 1: getState().textState.codec.encodedLength(code);
	                int x = 0, y = 0;
	                for (int i = 0; i < width; ++i) {
	                    x += input.readWord();
	                    // Vertical displacements are negated as they are summed.
	                    y += optionalDimRead? -input.readWord(): 0;
	                }
	                dx.add(GeometryUtil.pack(x, y));
				}
			}
			
			// Runs are reordered one by one: right-to-left runs are reversed with their BMP
			// characters mirrored, and their displacements are reversed too, so that text and dx
			// stay aligned index for index.
			boolean bidiTransform = !glyphRun && BidiChars.hasBidiChars(text);
			if (bidiTransform) {
				// Reorder the text and its displacements run by run
				PointList originalDx;
				if (dx != null) {
					originalDx = new PointList(dx);
					dx.clear();
				} else {
					originalDx = null;
				}
				StringBuilder builder = new StringBuilder(text.length());
				BidiRun[] runs = BidiReorder.split(new BidiParagraph[] { new BidiParagraph(text) }, rtlLayout, false, false);
				int index = 0;
				for (BidiRun run : runs) {
					PointList runDx = new PointList(run.text.length());
					StringBuilder runBuilder = new StringBuilder(run.text.length());
					CodePointIterator runIterator = new CodePointIterator(run.text);
					while (runIterator.hasNext()) {
						int code = runIterator.nextCodePoint();
						if (run.isRtl()) {
							if (!Character.isSupplementaryCodePoint(code)) {
								code = BitArrays.mirrorChar((char) code);
							}
							runBuilder.insert(0, CharUtil.codePointToString(code));
						} else {
							runBuilder.append(CharUtil.codePointToString(code));
						}
						if (dx != null) {
							long point = originalDx.get(index++);
							if (run.isRtl()) {
								runDx.insert(0, point);
							} else {
								runDx.add(point);
							}
						}
					}
					// In a right-to-left layout each run is put in front of the earlier ones,
					// which reverses the order of the runs.
					if (rtlLayout) {
						builder.insert(0, runBuilder.toString());
					} else {
						builder.append(runBuilder);
					}
					if (dx != null) {
						if (rtlLayout) {
							dx.insertAll(0, runDx);
						} else {
							dx.insertAll(dx.size, runDx);
						}
					}
				}
				text = builder.toString();
			}
			if (hasBounds) {
				// The bounds are erased before the text is drawn; with the other flag set, the
				// same bounds are also passed to drawText as a Flag.
				renderer.eraseRect(bounds);
			}
			drawText(offset, text, dx, hasFlags? Flag.ofRect(bounds): null);
			break;
		}

		case 762:
			// WmfCreatePenIndirect
		{
			PaletteRecord pen = new PaletteRecord();
			pen.style = input.readWord();
			short width = input.readShort();
			// Zero or negative widths are raised to 1, so every pen draws at least one unit wide.
			pen.width = width < 1 ? (short) 1 : width;
			input.readWord();
			pen.color = input.readColor();
			pen.update();
			getObjectTable().addObject(pen);
			break;
		}
		
		case 764:
			// WmfCreateBrushIndirect
		{
			int type = input.readWord();
			Color2 color = input.readColor();
			short style = input.readShort();
			
			ShapeStyleBase brush;
			// Type 0 gives a solid brush, 1 a null brush and 2 a hatch brush using style; any
			// other type becomes a solid brush in the default colour, so the record still fills a
			// table slot.
			switch (type) {
			case 2:
				brush = new HatchBrushStyle(style, color);
				break;
				
			case 0:
				brush = new SolidBrushStyle(color);
				break;
				
			case 1:
				brush = new NullBrushStyle();
				break;
				
			default:
				brush = new SolidBrushStyle(Color2.DEFAULT_COLOR);
				break;
			}
			
			getObjectTable().addObject(brush);
			break;
		}
		
		case 763:
			// WmfCreateFontIndirect
		{
			FontRecord record = new FontRecord(false);
			BinaryInput input = this.input;
			
			record.height = input.readWord();
			record.width = input.readWord();
			record.escapement = input.readWord();
			input.readWord();
			record.weight = input.readWord();
			record.italic = input.readByte();
			record.underline = input.readByte();
			record.strikeOut = input.readByte();
			
			// The charset byte picks the codec before the name is read, so the 32-byte face name
			// is decoded in that charset and later text using this font is decoded the same way.
			record.codec = TextCodec.forCodePage(input.readByte() & 0xFF);
			
			input.readByte();
			input.readByte();
			input.readByte();
			input.readByte();
			
			record.setName(record.codec.decodeString(input.readBytes(32)));
			
			getObjectTable().addObject(record);
			break;
		}
		
		case 302:
			// WmfSetTextAlign
		{
			int alignMode = input.readWord() & 0xFFFF;
			getState().textAlign = alignMode;
			break;
		}
		
		default:
			// Unknown types are logged by their number and then skipped by the seek to the record
			// end.
			logContext.logger.logWith(2, 3, "Record with '{0}' type is not supported.", recordHeader.type);
			break;
		}
		
		return true;
	}
	
	/**
	 * Reads length bytes of DIB data. For an 8-bit, single-plane bitmap with hasFileHeader set,
	 * the order of the two colours read selects whether the text colour or the default colour
	 * comes first in the palette; e.g. length 78 passes 78 - 40 - 8 = 30 bytes to the decoder.
	 * Otherwise it rewinds and returns the raw bytes, header included.
	 */
	public final byte[] readBitmapBits(int length, boolean hasFileHeader) {
        RecordReader input = this.input;
        long startPos = input.stream.position();
        ImageHeader dibHeader = ImageHeader.read(input);
        
        byte[] bits;
        if (hasFileHeader && dibHeader.planes == 1 && dibHeader.bitCount() == 8) {
        	Color2[] colors;
        	Color2 color1 = input.readColor();
        	Color2 color2 = input.readColor();
        	if (BitArrays.isLeftOfBounds(color1, color2)) {
        		colors = new Color2[] { renderer.context.state.textColor, renderer.context.state.defaultColor() };
        	} else {
        		colors = new Color2[] { renderer.context.state.defaultColor(), renderer.context.state.textColor };
        	}
        	bits = BitmapCodec.decodeWithPalette(dibHeader, colors, input, length - 40 - dibHeader.bitCount());
        } else {
        	input.stream.seek(startPos);
        	bits = BitmapCodec.readRawBits(input, length);
        }
        
        return bits;
	}
	
	public final WmfObjectTable getObjectTable() {
		return renderer.context.objectTable;
	}
	
	public final PlayerState getState() {
		return renderer.context.state;
	}
	
	/**
	 * Besides logging, it sets logContext.stopped; playRecords ends the loop on that flag only
	 * when clipEnabled is set.
	 */
	public final void reportUnsupportedRop(int rasterOp) {
		logContext.logger.logWith(2, 3, "{0} raster operation is not supported.", BitArrays.rop3Name(rasterOp));
		logContext.stopped = true;
	}
	
	/**
	 * Dispatches on the raster operation. Operations that are drawn as a plain image or a fill
	 * break to the report at the end; those handled exactly, or not drawable, return early. When
	 * the bits are not read, playRecords still skips them with its seek to the record end.
	 */
	public final void drawDibBits(
		int rasterOp,
		Rectangle destRect,
		Rectangle srcRect,
		boolean has16BitSE,
		int bitsLength,
		boolean hasFileHeader
	) {
        switch (rasterOp) {
        case 0x00440328: // SRCERASE
        case 0x00660046: // SRCINVERT
        case 0x008800C6: // SRCAND
        case 0x00BB0226: // MERGEPAINT
        case 0x00EE0086: // SRCPAINT
        	// With filling enabled, only records with has16BitSE set are drawn with the raster
        	// operation applied; the rest are reported. With filling disabled, the image is drawn
        	// without the operation and then reported below.
        	if (fillEnabled) {
				if (has16BitSE) {
					byte[] bits = readBitmapBits(bitsLength, hasFileHeader);
					renderer.drawScaledImage(destRect, srcRect, bits, rasterOp);
					return;
				}
				reportUnsupportedRop(rasterOp);
				return;
			}
			renderer.drawEmbeddedImage(destRect, srcRect, readBitmapBits(bitsLength, hasFileHeader));
			break;
			
        case 0x005A0049: // PATINVERT
        case 0x00A000C9:
        	// Fills the source rectangle and then breaks, so the operation is still reported
        	// below.
        	renderer.fillRect(srcRect);
        	break;
        	
        case 0x00CC0020: // SRCCOPY
        	if (has16BitSE) {
        		renderer.drawEmbeddedImage(destRect, srcRect, readBitmapBits(bitsLength, hasFileHeader));
        		return;
        	}
        	// Falls through into the next case, which returns, so the operation is reported once
        	// and nothing is drawn.
        	reportUnsupportedRop(rasterOp);
        	
        case 0x00AA0029: // destination left unchanged
        	return;
        	
        case 0x00F00021: // PATCOPY
        	// Returns without reporting, unlike PATINVERT, which fills the same way.
        	renderer.fillRect(srcRect);
			return;
        	
        default:
        	break;
        }
        // Approximated and unknown operations are reported
        reportUnsupportedRop(rasterOp);
	}
	
	public final void drawText(long offset, String text, PointList dim, Flag flag) {
		// Uses the size of the pen and brush bounds as the text bounds; they are converted to
		// device units unless the font provider already works in device units and the text mode is
		// 0.
		float boundsWidth = getState().penBrush.bounds().width;
		float boundsHeight = getState().penBrush.bounds().height;
		if (!fontProvider.usesDeviceUnits() || getState().textState.mode != 0) {
			boundsWidth = MathUtil2.toDeviceUnits(boundsWidth);
			boundsHeight = MathUtil2.toDeviceUnits(boundsHeight);
		}
		
		renderer.drawText(offset, text, dim, 1, boundsWidth, boundsHeight, flag);
	}
	
	/**
	 * Records are read one after another until the sink ends. Playback also stops when fewer than
	 * 6 header bytes remain, when a record's size is under 6 or runs past the end, when playRecord
	 * returns false, or when an error has set stopped while clipEnabled is true.
	 */
	public final void playRecords(WmfRenderer renderer) {
		this.renderer = renderer;
		try {
			// Setup record reader
			HostContext provider = fontProvider;
			OutputSink output = provider.sink;
			output.seek(provider.start);
			this.input = new RecordReader(output);
			
			// Setup header
			this.recordHeader = new MetafileRecordHeader(input);
			
			while (output.position() < output.size()) {
				if (logContext.stopped && clipEnabled) {
					break; // stop on error
				}
				if (output.position() + 6 > output.size()) {
					break;
				}
				
				// Read record header
				MetafileRecordHeader header = this.recordHeader;
				long start = header.reader.stream.position();
				// The size field counts 16-bit words; e.g. a value of 5 gives 10 bytes, of which 4
				// are parameters, and end is start + 10.
				header.size = header.reader.readInt() * 2;
				header.type = header.reader.readWord() & 0xFFFF;
				header.end = start + header.size;
				
				// A negative or too-small size fails the second test, so a corrupt header ends
				// playback instead of making the seek go backwards.
				if (output.position() + (recordHeader.size - 6) > output.size() || recordHeader.size - 6 < 0) {
					break;
				}
				
				if (playRecord()) {
					// Seeking to the record end realigns the stream however many parameter bytes
					// the handler actually read.
					recordHeader.reader.stream.seek(recordHeader.end);
				} else {
					break;
				}
			}
			
		} finally {
			// Cleared even if a record throws, so the renderer is not used after doProcess
			// disposes it.
			this.renderer = null;
		}
	}
	
	/**
	 * Non-null only while playRecords runs.
	 */
	public WmfRenderer renderer;

	/**
	 * Both arguments go to MetafileProcessor; the host context is later read for the sink and
	 * start offset that hold the record bytes.
	 */
	public WmfRecordPlayer(HostContext fontProvider, RenderOptions session) {
		super(fontProvider, session);
	}
}
