/*
 * Decodes a picture stream of 16-bit opcodes, each followed by its operands, into calls on a
 * shared PictDrawState. parse reads the size word and frame and checks the version opcode. It then
 * loops over opcodes until 0x00FF, passing each one's operands to static readers (rects, points,
 * colors, patterns, pixel maps) and the results to state methods such as rect, arc, sector,
 * drawText and setPicture. After every opcode the stream is padded to an even offset. Pixel data
 * goes through readPixData, which picks a packing scheme from the header and unpacks run-length
 * rows.
 */
package app.codec;


public final class PictParser {

	/**
	 * Created once per parser and reused by every parse call; parse resets its stack, and
	 * applyPoint and readRectInPlace write into it.
	 */
	public PictDrawState picture;

	/**
	 * Reads a pixmap header without a base address, a color table, discarded bounds, the frame and
	 * a transfer-mode word, then a length-prefixed source rect before the pixel data; that extra
	 * sized rect is the only difference from readPictureV2.
	 */
	public static PictureV1 readPictureV1(DocumentStream input) {

		PictureV1 output = new PictureV1();

		output.header = readPixMap(input, false);
		output.colorTable = readColorTable(input);
		readRect(input); // bounds
		output.frame = readRect(input);
		input.readShort(); // Transmode
		readSizedRect(input); // SrcRect
		output.pixData = readPixData(input, output.header, output.colorTable);

		return output;
	}

	/**
	 * Same sequence as readPictureV1 but with no sized source rect, so pixel data starts straight
	 * after the transfer-mode word.
	 */
	public static PdfStreamObject readPictureV2(DocumentStream input) {

		PdfStreamObject output = new PdfStreamObject();

		output.header = readPixMap(input, false);
		output.colorTable = readColorTable(input);
		readRect(input); // bounds
		output.frame = readRect(input);
		input.readShort(); // Transmode
		output.pixData = readPixData(input, output.header, output.colorTable);

		return output;
	}

	/**
	 * The type word is masked to unsigned before PatternPict decides isDesired; the 8 fixed
	 * pattern bytes are always consumed first, then either a full pixmap, color table and pixel
	 * data, or a single RGB color.
	 */
	public static PatternPict readPattern(DocumentStream input) {

		int patType = 0xFFFF & (int) input.readShort();

		PatternPict output = new PatternPict(patType);

		input.readBytes(8); // 8 byte pattern

		if (!output.isDesired()) {

			PixMapHeader ph = readPixMap(input, true);

			if (output.isDesired()) {
				throw new IllegalArgumentException("Desired pattern cannot have PixMap.");
			}

			output.header = ph;

			PoolHolder colorTable = readColorTable(input);

			if (output.isDesired()) {
				throw new IllegalArgumentException("Desired pattern cannot have ColorTable.");
			}

			output.colorTable = colorTable;

			// Called only to move the stream past the pattern's pixels; the decoded data is not
			// stored.
			readPixData(input, output.header, colorTable);

			if (output.isDesired()) {
				throw new IllegalArgumentException("Desired pattern cannot have PixData.");
			}

		} else {
			readColor(input);

			if (!output.isDesired()) {
				throw new IllegalArgumentException("Non desired pattern cannot have color.");
			}
		}

		return output;

	}

	/**
	 * Reads a 4-byte seed, unsigned flags and size words, then entries of an index word plus an
	 * RGB color, each stored in the pool under that index.
	 */
	public static PoolHolder readColorTable(DocumentStream input) {

		int seed = input.readInt();
		final int flags = 0xFFFF & (int) input.readShort();
		final int size = (0xFFFF & (int) input.readShort());

		PoolHolder table = new PoolHolder(seed, flags);

		LruCache<Color2> colors = table.pool;

		// The inclusive bound reads size + 1 entries, so size 0 reads one entry and size 255 reads
		// 256.
		for (int i = 0, count = size; i <= count; i++) {

			int c = 0xFFFF & (int) input.readShort();

			Color2 val = readColor(input);
			colors.put(c, val, false);
		}

		return table;
	}

	/**
	 * Each 16-bit channel is scaled to 0..255 and truncated, e.g. 0x8000 gives 32768 / 65535 * 255
	 * = 127.5, stored as 127, and 0xFFFF gives 255; alpha is fixed at 0xFF.
	 */
	public static Color2 readColor(DocumentStream input) {
		byte r = (byte) (int) ((0xFFFF & (int) input.readShort()) / 65535.0 * 255.0);
		byte g = (byte) (int) ((0xFFFF & (int) input.readShort()) / 65535.0 * 255.0);
		byte b = (byte) (int) ((0xFFFF & (int) input.readShort()) / 65535.0 * 255.0);

		return new Color2(0xFF, r & 0xFF, g & 0xFF, b & 0xFF);
	}

	/**
	 * The size word counts itself plus the 8-byte bounding box, and each point takes 4 bytes, so
	 * size 22 yields (22 - 10) / 4 = 3 points.
	 */
	public static long[] readLongs(DocumentStream input) {
		int size = 0xFFFF & (int) input.readShort();

		// Poly bounding box
		input.readShort();
		input.readShort();
		input.readShort();
		input.readShort();


		// Sizes 7 to 9 truncate to zero points, but a size below 7 gives a negative count and the
		// array allocation throws NegativeArraySizeException.
		int count = (size - 10) / 4;
		long[] points = new long[count];

		for (int i = 0; i < count; i++) {
			points[i] = readLong(input);
		}

		return points;
	}

	/**
	 * With skip set, a 4-byte base address comes first; the other fields are read in fixed order,
	 * and only rowBytes, bounds, packType and the pixel and component sizes are kept.
	 */
	public static PixMapHeader readPixMap(DocumentStream input, boolean skip) {

		if (skip) {
			input.readInt(); // Baseaddr
		}

		PixMapHeader header = new PixMapHeader();

		header.rowBytes = 0xFFFF & (int) input.readShort();

		header.bounds = readRect(input);

		// Version word, read only to keep the following fields aligned.
		input.readShort();

		header.packType = (int) input.readShort() & 0xFFFF;
		input.readInt(); // packSize
		input.readInt(); // hres
		input.readInt(); // vres
		header.pixelType = (int) input.readShort() & 0xFFFF;
		header.pixelSize = (int) input.readShort() & 0xFFFF;
		header.componentCount = (int) input.readShort() & 0xFFFF;
		header.componentSize = (int) input.readShort() & 0xFFFF;
		input.readInt(); // planeBytes
		input.readInt(); // pmTable
		input.readInt(); // pmReserved

		return header;
	}


	/**
	 * Unpacks one pixmap's rows into output.data; the stream position at entry is used to pad the
	 * consumed byte count to even.
	 */
	public static PixData readPixData(DocumentStream input, PixMapHeader header, PoolHolder colorTable) {

		PixData output = new PixData(header, colorTable);

		long start = 0;

		// Only the low 14 bits are the row length; bit 15 marks direct color, e.g. rowBytes 0x8320
		// gives row 800 with the direct flag set.
		int row = header.rowBytes & 0x3FFF;
		int packing = 0;

		if ((header.rowBytes & 0x8000) > 0) {
			// Direct color picks packing 4 for packType 4 and packing 5 otherwise; packing 5
			// unpacks 16-bit units when pixelSize is 16.
			packing = (header.packType == 4) ? 4 : 5; // Direct color
		} else {

			packing = header.packType;

			if (packing == 0) {
				if (header.pixelSize == 16) {
					packing = 3;
				} else {
					packing = 4;
				}
			}

			// Rows shorter than 8 bytes are stored unpacked, overriding any packType.
			if (row < 8) {
				packing = 1;
			}
		}


		start = input.input.stream.position();

		final int rows = (int) header.bounds.height;

		switch (packing) {
		case 1: {
			output.data = input.readBytes(row * rows);
			break;
		}

		case 2: {
			// Packing 2 stores three bytes of every four, e.g. 10 rows of 40 bytes read 300 bytes.
			output.data = input.readBytes(rows * row * 3 / 4);
			break;
		}

		case 5:
		case 3:
		case 4: {
			// bytecomp is the run unit in bytes: 2 for packing 3 and for packing 5 with 16-bit
			// pixels, 1 otherwise; only packing 4 splits rows into componentCount planes.
			final int bytecomp = ((packing == 5) ? ((header.pixelSize == 16) ? 2 : 1) : (packing == 3) ? 2 : 1);
			final int comp = (packing == 4) ? header.componentCount : 1;
			byte[] pack, data, pre = null;

			for (int i = 0; i < rows; i++) {

				// Each packed row is prefixed by its byte count: a word when the row is longer
				// than 250 bytes, a single byte otherwise.
				pack = input.readBytes((row > 250) ? ((int) input.readShort() & 0xFFFF) : (input.readByte() & 0xFF));

				// The 300-byte headroom exceeds the largest single run, 129 units of 2 bytes = 258
				// bytes, so no run can overflow before the growth check below.
				data = new byte[300 + 4 * pack.length];

				int len = 0, pos = 0;
				final int skip = bytecomp & 0xFF;

				// The last byte can never start a run, because every run needs at least one data
				// byte after its flag.
				while (pos < pack.length - 1) {
					if ((0xFF & (int) pack[pos]) < 0x80) {
						// Literal run
						if (pos + skip * (1 + (0xFF & (int) pack[pos])) >= pack.length) {
							break;
						}
						for (int u = 0, count = skip * (1 + (0xFF & (int) pack[pos])); u < count; u += skip) {

							data[len++] = pack[1 + u + pos];
							if (skip == 2) {
								data[len++] = pack[2 + u + pos];
							}

						}
						pos += skip * (1 + (0xFF & (int) pack[pos])) + 1;
					} else {
						// Repeated run
						if (pos + skip >= pack.length) {
							break;
						}
						for (int u = 0, count = (257 - (0xFF & (int) pack[pos])); u < count; u++) {
							data[len++] = pack[1 + pos];
							if (skip == 2) {
								data[len++] = pack[2 + pos];
							}
						}
						pos += skip + 1;
					}

					// Grows by 1024 whenever fewer than 300 bytes of headroom remain, keeping the
					// invariant the run copies rely on.
					if (len + 300 > data.length) {
						byte[] buff = new byte[data.length + 1024];
						System.arraycopy(data, 0, buff, 0, Math.min(buff.length, data.length));
						data = buff;
					}

				}

				// Trims the buffer to the bytes actually produced so that later rows concatenate
				// without gaps.
				if (data.length != len) {
					byte[] buff = new byte[len];
					System.arraycopy(data, 0, buff, 0, Math.min(len, data.length));
					data = buff;
				}

				if (comp >= 3) {
					// Interleave the planar components into 4 byte pixels
					byte[] expanded = new byte[len * 4 / comp];

					for (int j = 0, count = len / comp; j < count; j++) {

						expanded[0 + 4 * j] = 0;
						expanded[1 + 4 * j] = data[j];
						expanded[2 + 4 * j] = data[count + j];
						expanded[3 + 4 * j] = data[app.util.calc.TextMathUtils.multiplyDivideAdd(len, 2, comp, j)];

					}
					data = expanded;
				}

				// Rows are appended by copying the whole accumulated buffer, and output.data is
				// refreshed after each row so it always holds every row decoded so far.
				if ((pre == null)) {
					pre = data;
				} else {
					byte[] temp = new byte[pre.length + data.length];
					System.arraycopy(pre, 0, temp, 0, pre.length);
					System.arraycopy(data, 0, temp, pre.length, data.length);
					pre = temp;

				}
				output.data = pre;
			}

			break;
		}

		// Unrecognised packing still consumes each row through its length prefix, so the opcode
		// stream stays in sync while output.data is left unset.
		default: {
			// Unknown packing: skip the packed rows
			for (int i = 0; i < rows; i++) {
				input.readBytes((row > 250) ? ((int) input.readShort() & 0xFFFF) : (input.readByte() & 0xFF));
			}
			break;
		}
		}

		// Padding is relative to the start of the pixel data, not to the absolute stream position.
		if ((input.input.stream.position() - start) % 2 > 0) { // Align to an even offset
			input.readByte();
		}

		return output;
	}

	/**
	 * Returns the base drawing state with the frame, or an empty rectangle when the stream is in
	 * the unsupported version form.
	 */
	public final PictResult parse(OutputSink input) {

		DocumentStream buffer = new DocumentStream(input);

		PictDrawState data = picture;

		data.stack.clear();
		data.push(new DocumentSource());

		// Picture size word, read only to reach the frame.
		buffer.readShort();

		data.frame = readRect(buffer);
		int opcode;

		opcode = 0xFFFF & (int) buffer.readShort();

		// A version opcode 0x0011 must be followed by 0x02FF to continue, and 0x1101 always
		// returns early; any other first word is consumed without being dispatched.
		switch (opcode) {
		case 0x0011: {

			opcode = 0xFFFF & (int) buffer.readShort();
			if (opcode != 0x02FF) {
				data.nop();
				return new PictResult(data.current(), Rectangle.EMPTY);
			}
			break;
		}

		case 0x1101: {

			data.nop();
			return new PictResult(data.current(), Rectangle.EMPTY);
		}

		default:
			break;
		}

		// 0x00FF ends the picture; each case must consume exactly its operand bytes, or every
		// later opcode is misread.
		while ((opcode = 0xFFFF & (int) buffer.readShort()) != 0xFF) {

			switch (opcode) {
			// A clip opcode pushes a new state carrying the clip, so the clip applies to the
			// drawing that follows.
			case 0x0001: {
				data.nop();
				Rectangle clip = readSizedRect(buffer);
				data.push(new DocumentSource());
				data.current().clip = Flag.fromRect(clip);
				break;
			}
			case 0x0002:
				data.nop();
				buffer.readBytes(8);
				break;

			case 0x0003: {
				int fontId = 0xFFFF & (int) buffer.readShort();
				// Unknown font ids leave the current font unchanged.
				if (data.fontList.get(fontId) != null) {
					data.font = data.fontList.get(fontId);
				}
				break;
			}
			case 0x0004: {
				int face = buffer.readByte() & 0xFF;
				// Face values other than 1, 2 or 3 reset the mode to 0.
				data.mode = (face == 1 || face == 2 || face == 3) ? face : 0;
				break;
			}
			case 0x0005:
			case 0x0008:
			case 0x0015:
			case 0x0016:
				data.nop();
				buffer.readShort();
				break;
			case 0x0006:
				data.nop();
				buffer.readInt();
				break;
			case 0x0007:
				data.nop();
				final long sc = readLong(buffer);
				// The low 32 bits of the packed point are reused as raw float bits.
				data.scale = Float.intBitsToFloat((int) sc);
				break;
			case 0x0009:
				data.penPat = buffer.readBytes(8);
				break;
			case 0x000A:
				data.bkPat = buffer.readBytes(8);
				break;
			case 0x000B:
				data.penPos = readLong(buffer);
				break;
			case 0x000C: {

				final float x = buffer.readShort();
				final float y = buffer.readShort();
				final long origin = GeometryUtil.packFloats(x, y);

				// Dropping back to the base entry before pushing stops translations from stacking;
				// the new state translates by the negated origin.
				while (data.stack.size() > 1) {
					data.stack.pop();
				}

				data.push(new DocumentSource());
				data.current().transform = new Matrix2();
				data.current().transform.translate(-Float.intBitsToFloat((int) origin), -GeometryUtil.highFloat(origin));
				break;
			}
			case 0x000D:

				data.penMode = (int) buffer.readShort() & 0xFFFF;
				break;
			case 0x000E:
			case 0x000F:
				data.nop();
				buffer.readInt();
				break;
			case 0x0010: {

				final long num = readLong(buffer);
				final long den = readLong(buffer);

				final float numx = Float.intBitsToFloat((int) num);
				final float denx = Float.intBitsToFloat((int) den);

				final float numy = GeometryUtil.highFloat(num);
				final float deny = GeometryUtil.highFloat(den);

				// Divides per axis with float arithmetic, so a zero denominator yields Infinity or
				// NaN rather than an exception.
				data.ratio = GeometryUtil.packFloats(numx / denx, numy / deny);

				break;
			}
			case 0x0011:

				buffer.readByte();

				break;
			case 0x0012:
			case 0x0013:
			case 0x0014:
				data.nop();
				readPattern(buffer);
				break;
			case 0x001A:
				data.color = readColor(buffer);
				break;
			case 0x001B:
				data.bkColor = readColor(buffer);
				break;
			case 0x001C:
			case 0x001E:
				data.nop();
				break;
			case 0x001D:
			case 0x001F:
				data.nop();
				readColor(buffer);
				break;
			case 0x0020: {
				final long sa = readLong(buffer);
				final long sb = readLong(buffer);
				data.setPoint(sa, sb);
				break;
			}
			case 0x0021:
				data.setPoint(data.point, readLong(buffer));
				break;
			case 0x0022:
				// A start point followed by two signed byte offsets.
				final long so = readLong(buffer);

				final byte sg = buffer.readByte();
				final byte sh = buffer.readByte();

				data.setChannels(so, sg, sh);
				break;
			case 0x0023:
				final byte si = buffer.readByte();
				final byte sj = buffer.readByte();
				// Same as 0x0022 but starting from the current point.
				data.setChannels(data.point, si, sj);
				break;
			case 0x0024:
			case 0x0025:
			case 0x0026:
			case 0x0027:
			case 0x002F:
				// Length-prefixed operands with no handling, skipped by their word length.
				buffer.readBytes(0xFFFF & (int) buffer.readShort());
				break;
			case 0x0028:
				data.drawText(readLong(buffer), readPascalString(buffer));
				break;
			case 0x0029: {

				// The unsigned byte offsets x from the reference point, while y stays unchanged.
				final long p = GeometryUtil.packFloats(Float.intBitsToFloat((int) data.reference)
						+ (0xFF & (int) buffer.readByte()), GeometryUtil.highFloat(data.reference));
				data.drawText(p, readPascalString(buffer));
				break;
			}
			case 0x002A: {

				final float dx = Float.intBitsToFloat((int) data.reference);
				// The unsigned byte offsets only the y coordinate of the reference point.
				final long p = GeometryUtil.packFloats(dx, GeometryUtil.highFloat(data.reference) + (0xFF & buffer.readByte()));
				data.drawText(p, readPascalString(buffer));
				break;
			}
			case 0x002B: {

				// Two unsigned bytes offset x and then y from the reference point.
				final float dx = Float.intBitsToFloat((int) data.reference) + (buffer.readByte() & 0xFF);
				final long p = GeometryUtil.packFloats(dx, GeometryUtil.highFloat(data.reference) + (0xFF & buffer.readByte()));
				data.drawText(p, readPascalString(buffer));
				break;
			}
			case 0x002C: {
				// The data length covers the 2-byte id, the name length byte and the name, so any
				// remainder is skipped, e.g. length 10 with a 7-byte name skips nothing.
				final int fontsize = 0xFFFF & (int) buffer.readShort();

				final int ind = 0xFFFF & (int) buffer.readShort();

				final int ttlen = 0xFF & buffer.readByte();
				String tt = new String(buffer.readBytes(ttlen));
				buffer.readBytes(fontsize - ttlen - 3);
				data.fontList.put(ind, tt, false);
				break;
			}
			case 0x002D:
				data.nop();
				buffer.readBytes(10);
				break;
			case 0x002E:
				data.nop();
				buffer.readBytes(0xFFFF & (int) buffer.readShort());
				break;
			case 0x0030:
				// Codes 0 to 4 select the drawing verb; the 0x0038 to 0x003C forms pass
				// Rectangle.EMPTY instead of reading a rect, and the arc and sector groups follow
				// the same layout.
				data.rect(readRect(buffer), 0);
				break;
			case 0x0031:
				data.rect(readRect(buffer), 1);
				break;
			case 0x0032:
				data.rect(readRect(buffer), 2);
				break;
			case 0x0033:
				data.rect(readRect(buffer), 3);
				break;
			case 0x0034:
				data.rect(readRect(buffer), 4);
				break;
			case 0x0035:
			case 0x0036:
			case 0x0037:
				buffer.readBytes(8);
				break;
			case 0x0038:
				data.rect(Rectangle.EMPTY, 0);
				break;
			case 0x0039:
				data.rect(Rectangle.EMPTY, 1);
				break;
			case 0x003A:
				data.rect(Rectangle.EMPTY, 2);
				break;
			case 0x003B:
				data.rect(Rectangle.EMPTY, 3);
				break;
			case 0x003C:
				data.rect(Rectangle.EMPTY, 4);
				break;
			case 0x0040:
				data.arc(readRect(buffer), 0);
				break;
			case 0x0041:
				data.arc(readRect(buffer), 1);
				break;
			case 0x0042:
				data.arc(readRect(buffer), 2);
				break;
			case 0x0043:
				data.arc(readRect(buffer), 3);
				break;
			case 0x0044:
				data.arc(readRect(buffer), 4);
				break;
			case 0x0045:
			case 0x0046:
			case 0x0047:
				buffer.readBytes(8);
				break;
			case 0x0048:
				data.arc(Rectangle.EMPTY, 0);
				break;
			case 0x0049:
				data.arc(Rectangle.EMPTY, 1);
				break;
			case 0x004A:
				data.arc(Rectangle.EMPTY, 2);
				break;
			case 0x004B:
				data.arc(Rectangle.EMPTY, 3);
				break;
			case 0x004C:
				data.arc(Rectangle.EMPTY, 4);
				break;
			case 0x0050:
				data.sector(readRect(buffer), 0);
				break;
			case 0x0051:
				data.sector(readRect(buffer), 1);
				break;
			case 0x0052:
				data.sector(readRect(buffer), 2);
				break;
			case 0x0053:
				data.sector(readRect(buffer), 3);
				break;
			case 0x0054:
				data.sector(readRect(buffer), 4);
				break;
			case 0x0055:
			case 0x0056:
			case 0x0057:
				buffer.readBytes(8);
				break;
			case 0x0058:
				data.sector(Rectangle.EMPTY, 0);
				break;
			case 0x0059:
				data.sector(Rectangle.EMPTY, 1);
				break;
			case 0x005A:
				data.sector(Rectangle.EMPTY, 2);
				break;
			case 0x005B:
				data.sector(Rectangle.EMPTY, 3);
				break;
			case 0x005C:
				data.sector(Rectangle.EMPTY, 4);
				break;
			case 0x0060:
				// Reads a rect plus two words for verbs 0 to 4; the 0x0068 forms read only the two
				// words and use an empty rect.
				readRectInPlace(buffer, 0);
				break;
			case 0x0061:
				readRectInPlace(buffer, 1);
				break;
			case 0x0062:
				readRectInPlace(buffer, 2);
				break;
			case 0x0063:
				readRectInPlace(buffer, 3);
				break;
			case 0x0064:
				readRectInPlace(buffer, 4);
				break;
			case 0x0065:
			case 0x0066:
			case 0x0067:
				buffer.readBytes(12);
				break;
			case 0x0068:
				applyPoint(buffer, 0);
				break;
			case 0x0069:
				applyPoint(buffer, 1);
				break;
			case 0x006A:
				applyPoint(buffer, 2);
				break;
			case 0x006B:
				applyPoint(buffer, 3);
				break;
			case 0x006C:
				applyPoint(buffer, 4);
				break;
			case 0x006D:
			case 0x006E:
			case 0x006F:
				buffer.readBytes(4);
				break;
			case 0x0070:
				data.polyClip(readLongs(buffer), 0);
				break;
			case 0x0071:
				data.polyClip(readLongs(buffer), 1);
				break;
			case 0x0072:
				data.polyClip(readLongs(buffer), 2);
				break;
			case 0x0073:
				data.polyClip(readLongs(buffer), 3);
				break;
			case 0x0074:
				data.polyClip(readLongs(buffer), 4);
				break;
			case 0x0075:
			case 0x0076:
			case 0x0077:
				readLongs(buffer);
				break;
			case 0x0078:
			case 0x0079:
			case 0x007A:
			case 0x007B:
			case 0x007C:
				data.nop();
				break;
			case 0x0080: {
				data.nop();
				data.rect(readSizedRect(buffer), 0);
				break;
			}
			case 0x0081: {
				data.nop();
				data.rect(readSizedRect(buffer), 1);
				break;
			}
			case 0x0082: {
				data.nop();
				data.rect(readSizedRect(buffer), 2);
				break;
			}
			case 0x0083: {
				data.nop();
				data.rect(readSizedRect(buffer), 3);
				break;
			}
			case 0x0084: {
				data.nop();
				data.rect(readSizedRect(buffer), 4);
				break;
			}
			case 0x0085:
			case 0x0086:
			case 0x0087: {
				// The size covers itself and the 8-byte bounding box, so size - 10 bytes of region
				// data are skipped.
				final int size = 0xFFFF & (int) buffer.readShort();
				buffer.readShort();
				buffer.readShort();
				buffer.readShort();
				buffer.readShort();
				buffer.readBytes(size - 10);
				break;
			}
			case 0x0088:
			case 0x0089:
			case 0x008A:
			case 0x008B:
			case 0x008C:
				data.nop();
				break;
			case 0x0090:
			case 0x0098:
				// 0x0090 and 0x0098 share the layout without a source rect, and 0x0091 and 0x0099
				// share the layout with one.
				data.setPicture(readPictureV2(buffer));
				break;
			case 0x0091:
			case 0x0099:
				data.nop();
				data.setPicture(readPictureV1(buffer));
				break;
			case 0x0092:
			case 0x0093:
			case 0x0094:
			case 0x0095:
			case 0x0096:
			case 0x0097:
			case 0x009C:
			case 0x009D:
			case 0x009E:
			case 0x009F:
			case 0x00A2:
				buffer.readBytes(0xFFFF & (int) buffer.readShort());
				break;
			case 0x009A: {

				PixMapPict pic = new PixMapPict();

				// This form carries a base address and has no color table, so pixel data is
				// decoded with a null table.
				pic.header = readPixMap(buffer, true);

				readRect(buffer); // Srcrect
				pic.frame = readRect(buffer);
				buffer.readShort();

				pic.pixData = readPixData(buffer, pic.header, null);

				data.setPicture(pic);

				break;
			}

			case 0x009B: {

				data.nop();
				PixMapPict pic = new CompressedPixMapPict();

				pic.header = readPixMap(buffer, true);

				readRect(buffer); // Srcrect
				pic.frame = readRect(buffer);
				buffer.readShort();
				// The compressed variant adds a sized rect before the pixel data.
				readSizedRect(buffer);

				pic.pixData = readPixData(buffer, pic.header, null);

				data.setPicture(pic);

				break;
			}
			case 0x00A0:
				data.nop();
				buffer.readShort();
				break;
			case 0x00A1: {

				data.nop();
				// Kind word, then a length-prefixed payload that is skipped.
				buffer.readShort();
				int length = 0xFFFF & (int) buffer.readShort();

				buffer.readBytes(length);

				break;
			}
			case 0x00AF:
				buffer.readBytes(0xFFFF & (int) buffer.readShort());
				break;
			case 0x00D0:
			case 0x00FE:
				// These opcodes carry a 32-bit length instead of a 16-bit one.
				skipData(buffer);
				break;

			case 0x0100:
			case 0x01FF:
			case 0x02FF:
				// Reserved opcodes with fixed operand sizes, skipped by size alone.
				buffer.readShort();
				break;
			case 0x0200:
				buffer.readInt();
				break;
			case 0x0BFF:
				buffer.readBytes(22);
				break;

			case 0x0C00:
			case 0x0C01:
				buffer.readBytes(24);
				break;

			case 0x7F00:
			case 0x7FFF:
				buffer.readBytes(254);
				break;

			case 0x8100:
			case 0xFFFF:
				skipData(buffer);
				break;

			case 0x8200:
			case 0x8201:
				data.nop();
				skipData(buffer);
				break;

			default:
				break;
			}

			// Unlike readPixData, this pads against the absolute stream position.
			if ((buffer.input.stream.position()) % 2 != 0) { // Align to an even offset
				buffer.readByte();
			}

		}

		// Discards states pushed by clip and origin opcodes so the result is taken from a single
		// remaining entry.
		while (data.stack.size() > 1) {
			data.stack.pop();
		}

		return new PictResult(data.current(), data.frame);
	}

	public PictParser(final FontFactory fontFinder) {
		picture = new PictDrawState(fontFinder);
	}

	/**
	 * A length byte of 0 to 255 followed by that many bytes, decoded with the platform default
	 * charset.
	 */
	public static String readPascalString(DocumentStream in) {
		int size = (in.readByte() & 0xFF);

		return new String(in.readBytes(size));
	}

	/**
	 * The size word counts itself and the 8-byte rect, so size 10 skips nothing and larger sizes
	 * skip the extra bytes.
	 */
	public static Rectangle readSizedRect(DocumentStream buffer) {
		int size = 0xFFFF & (int) buffer.readShort();
		Rectangle out = readRect(buffer);

		buffer.readBytes(size - 10);
		return out;
	}


	/**
	 * Coordinates are signed words in the order top, left, bottom, right, reordered into the left,
	 * top, right, bottom arguments of fromCorners.
	 */
	public static Rectangle readRect(DocumentStream input) {
		float y = input.readShort();
		float x = input.readShort();
		float bottom = input.readShort();

		return Rectangle.fromCorners(x, y, input.readShort(), bottom);
	}

	/**
	 * The first word is vertical and the second horizontal; the horizontal value is packed in the
	 * low half, which callers read with intBitsToFloat.
	 */
	public static long readLong(DocumentStream input) {
		float f = input.readShort();
		return GeometryUtil.packFloats(input.readShort(), f);
	}

	public static void skipData(DocumentStream buffer) {
		// The 32-bit length is read unsigned but narrowed to int, so values above 0x7FFFFFFF
		// become negative.
		int size = (int) (buffer.readInt() & 0xFFFFFFFFL);
		buffer.readBytes(size);
	}
	
	/**
	 * Passes an empty rect with the two words for the point-only opcode forms.
	 */
	public final void applyPoint(final DocumentStream buffer, int type) {
		final short x = buffer.readShort();
		final short y = buffer.readShort();
		picture.setPoints(Rectangle.EMPTY, x, y, type);
	}

	public final void readRectInPlace(final DocumentStream buffer, int type) {
		Rectangle rect = readRect(buffer);
		final short x = buffer.readShort();
		final short y = buffer.readShort();
		picture.setPoints(rect, x, y, type);
	}
	
}
