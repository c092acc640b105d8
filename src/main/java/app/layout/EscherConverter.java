/*
 * Converts between a tree of shapes and nested OfficeArt record containers, in both directions. On
 * write, buildRecord walks the shape tree and calls buildShapeContainer for each shape. A group
 * becomes a wrapper whose first child is the group's own container, followed by one record per
 * child. On read, readShape mirrors that layout, and readFrame and applyRecords fill each new
 * shape from its container. The DrawingContext is shared by both directions: anchor records are
 * appended to its elementRef node on write and looked up there by id on read. PropertyHandler
 * keeps the current shape, shape record and table in fields that applyRecords sets before decoding
 * each property table.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.BitArrays;
import app.codec.BitmapCodec;
import app.codec.BufferSupport;
import app.codec.ByteAccumulator;
import app.codec.ColorStop;
import app.codec.MessageFormatter;
import app.codec.PathUtil;
import app.util.BitmapUtils;
import java.io.EOFException;
import java.util.Objects;

/**
 * Holds no per-document state of its own beyond the context and the two handlers, so one converter
 * can serve every shape of a drawing as long as calls are not interleaved across threads.
 */
public final class EscherConverter {
	public DrawingContext context;
	public GroupHandler groupHandler;
	public PropertyHandler propertyHandler;

	/**
	 * Both handlers receive the same context, so warnings and pending values from reading and
	 * writing end up in one place.
	 */
	public EscherConverter(DrawingContext ctx) {
		this.context = ctx;
		this.groupHandler = new GroupHandler(ctx);
		this.propertyHandler = new PropertyHandler(ctx);
	}

	/**
	 * Builds one shape's container in a fixed child order: a position record (groups only), the
	 * shape record, the simple and complex property records when non-empty, then either a single
	 * placeholder (role 3) or the bounds slot, an IntRecord and an optional record for property
	 * 128. Role 0 sets flag bit 1024, role 2 sets bit 2, and role 3 changes the tail.
	 */
	public final ElementContainer buildShapeContainer(Shape shape, int role) {
		ElementContainer group = new ElementContainer();
		// The position record carries the packed offset and local size. applyRecords reads type
		// 61449 back through setLocalPosition and setLocalSizeRaw.
		if (shape.isUnknownType()) {
			PositionRecord position = new PositionRecord();
			position.offset = shape.getOffsetPacked();
			position.size = shape.getLocalSizePacked();
			BitmapUtils.addItem(group.children.items, position);
		}

		ShapeRecord shapeRec = new ShapeRecord();
		// applyRecords passes this value back to setTextAnchor, and the anchor record below is
		// built with the same value.
		shapeRec.shapeId = shape.getTextRotation();
		// The instance field carries the shape type with three remappings: -2 and 201 are both
		// written as 75, and -1 as 0. A type of 201 therefore reads back as 75, while -1 and -2
		// are recovered from flag bits 1 and 0x10 rather than from the instance.
		int shapeType = shape.getShapeType();
		if (shapeType == -2) {
			shapeRec.header.instance = 75;
		} else if (shapeType == -1) {
			shapeRec.header.instance = 0;
		} else if (shapeType == 201) {
			shapeRec.header.instance = 75;
		} else {
			shapeRec.header.instance = shape.getShapeType();
		}

		boolean isGroup = shape.isUnknownType();
		// Each call ties one bit of the flag word to one condition. applyRecords tests bits 1 and
		// 0x10, and bit 2 decides the bounds record further down.
		shapeRec.flags = BitArrays.setOrClearBits(shapeRec.flags, 1, isGroup);
		shapeRec.flags = BitArrays.setOrClearBits(shapeRec.flags, 1024, role == 0);
		shapeRec.flags = BitArrays.setOrClearBits(shapeRec.flags, 2, role == 2);
		boolean hasShapeBackground = shape.isConnectorShape();
		shapeRec.flags = BitArrays.setOrClearBits(shapeRec.flags, 256, hasShapeBackground);
		boolean isNestedShape = shape.isSpecialType() && !shape.isInline();
		shapeRec.flags = BitArrays.setOrClearBits(shapeRec.flags, 16, isNestedShape);
		boolean isNotGroup = !shape.isUnknownType();
		shapeRec.flags = BitArrays.setOrClearBits(shapeRec.flags, 2048, isNotGroup);
		// Bit 512 is set for every shape, whatever its type or role.
		shapeRec.flags = BitArrays.setOrClearBits(shapeRec.flags, 512, true);

		// The value packs the two flips as bit 0 = horizontal and bit 1 = vertical, so 3 flips
		// both ways. Any value outside 0..3 throws, so such a shape cannot be written.
		int flipType = shape.getSlideIndex();
		switch (flipType) {
			case 0:
				shapeRec.setFlipHorizontal(false);
				shapeRec.setFlipVertical(false);
				break;
			case 1:
				shapeRec.setFlipHorizontal(true);
				shapeRec.setFlipVertical(false);
				break;
			case 2:
				shapeRec.setFlipHorizontal(false);
				shapeRec.setFlipVertical(true);
				break;
			case 3:
				shapeRec.setFlipHorizontal(true);
				shapeRec.setFlipVertical(true);
				break;
			default:
				throw new IllegalStateException("Unknown flip type.");
		}

		BitmapUtils.addItem(group.children.items, shapeRec);
		// The false/true argument selects the simple or the complex table. groupHandler fills both
		// in one pass, and each record is added only when its table ends up with at least one
		// property, so a shape without properties gets neither.
		OfficeArtPropertiesRecord propRec = new OfficeArtPropertiesRecord(false);
		OfficeArtPropertiesRecord complexPropRec = new OfficeArtPropertiesRecord(true);
		this.groupHandler.collectProperties(shape, propRec.propertyTable, complexPropRec.propertyTable, shapeRec.isBackground());
		if (propRec.propertyTable.properties.count > 0) {
			BitmapUtils.addItem(group.children.items, propRec);
		}

		if (complexPropRec.propertyTable.properties.count > 0) {
			BitmapUtils.addItem(group.children.items, complexPropRec);
		}

		// Role 3 gets only a placeholder holding Integer.MIN_VALUE: no bounds slot, no IntRecord
		// and no property-128 record.
		if (role == 3) {
			PlaceholderRecord placeholder = new PlaceholderRecord();
			placeholder.value = Integer.MIN_VALUE;
			BitmapUtils.addItem(group.children.items, placeholder);
		} else {
			// Background shape records skip the bounds slot entirely.
			if (!shapeRec.isBackground()) {
				ElementBase bounds;
				// Bit 2 was set above only for role 2, which buildRecord gives to every group
				// child. Only those shapes get a real BoundsRecord; the others get a placeholder
				// in the same slot.
				if ((shapeRec.flags & 2) != 0) {
					BoundsRecord boundsRec = new BoundsRecord();
					bounds = boundsRec;
					RectBounds rect = RectBounds.fromShape(shape);
					// The corners in twips, as applyRecords reads them back (setBoundsFromCorners): RectBounds holds
					// the left (x0), top (y1), width (x1) and height (y0) in points.
					boundsRec.minX = (int) (rect.x0 * 20.0);
					// For example, x0 = 10, y1 = 5, x1 = 100 and y0 = 50 give minX 200, minY 100,
					// maxX 2200 and maxY 1100. The int casts drop fractional twips.
					boundsRec.minY = (int) (rect.y1 * 20.0);
					boundsRec.maxX = (int) ((rect.x0 + rect.x1) * 20.0);
					boundsRec.maxY = (int) ((rect.y1 + rect.y0) * 20.0);
				} else {
					bounds = new PlaceholderRecord();
				}

				BitmapUtils.addItem(group.children.items, bounds);
			}

			// Every non-role-3 container gets this record with value 1 right after the bounds
			// slot.
			IntRecord intRec = new IntRecord();
			intRec.value = 1;
			BitmapUtils.addItem(group.children.items, intRec);
			// The cast and unboxing require property 128 to resolve to a non-null Integer, or this
			// throws. The record is added only for non-zero values, so a zero is not written.
			if (((Integer) shape.getEffectiveProperty(128)).intValue() != 0) {
				OfficeArtIntegerRecord hyperlinkRec = new OfficeArtIntegerRecord();
				hyperlinkRec.value = (Integer) shape.getEffectiveProperty(128);
				BitmapUtils.addItem(group.children.items, hyperlinkRec);
			}
		}

		// The anchor record is appended to the context's elementRef node, not to this shape's
		// container. readFrame later scans that node for an AnchorRecord whose id matches the
		// frame's property 4124.
		AnchorInfo anchorInfo = (AnchorInfo) shape.propertyMap.get(4156);
		if (anchorInfo != null) {
			ElementRef ref = this.context.elementRef;
			int shapeId = shape.getTextRotation();
			ElementBase node = (ElementBase) ref;
			// The new anchor's id is one past the node's current child count, so it is 4 when
			// three children exist. The cast requires the element ref to be an ElementBase.
			int id = node.size() + 1;
			AnchorRecord anchorRec = new AnchorRecord(id, shapeId, anchorInfo);
			BitmapUtils.addItem(node.children.items, anchorRec);
		}

		return group;
	}

	/**
	 * Type 61443 is a group wrapper: child 0 is the group's own container and each later child is
	 * read recursively, so children are appended in record order. Type 61444 is a single shape
	 * container. Any other type throws IllegalStateException.
	 */
	public final Shape readShape(ElementBase rec) {
		switch (rec.header.type) {
			case 61443: {
				ElementBase wrapper = (ShapeWrapper) rec;
				GroupShape parentShape = new GroupShape(this.context.document);
				this.applyRecords((ElementContainer) wrapper.get(0), parentShape);

				for (int index = 1; index < wrapper.size(); ++index) {
					parentShape.appendChild(this.readShape(wrapper.get(index)));
				}

				return parentShape;
			}
			case 61444:
				return this.readFrame((ElementContainer) rec);
			default:
				throw new IllegalStateException("Unknown escher record type in a group container.");
		}
	}

	/**
	 * Mirrors readShape. A group becomes a ShapeWrapper holding its own container followed by one
	 * record per child, and nested groups nest wrappers. For example, a group with two plain
	 * shapes yields [group container, child container, child container].
	 */
	public final ElementBase buildRecord(Shape shape, int role) {
		if (shape.isUnknownType()) {
			GroupShape groupShape = (GroupShape) shape;
			ElementBase wrapper = new ShapeWrapper();
			ElementContainer record = this.buildShapeContainer(groupShape, role);
			BitmapUtils.addItem(wrapper.children.items, record);

			for (DocumentNode childNode = groupShape.firstChild; childNode != null; childNode = childNode.nextSibling) {
				// Children are always written with role 2, whatever role the group itself got, so
				// each child sets flag bit 2 and carries a BoundsRecord.
				ElementBase childRecord = this.buildRecord((Shape) childNode, 2);
				BitmapUtils.addItem(wrapper.children.items, childRecord);
			}

			return wrapper;
		}
		return this.buildShapeContainer(shape, role);
	}

	/**
	 * Reads a plain shape container into a new ContainerShape, then restores its anchor from the
	 * shared elementRef node when that node exists. Both branches return the same frame.
	 */
	public final ContainerShape readFrame(ElementContainer container) {
		ContainerShape frame = new ContainerShape(this.context.document);
		this.applyRecords(container, frame);
		// Unboxing requires property 4124 to be present after applyRecords; if it is absent this
		// throws NullPointerException before any anchor lookup.
		int shapeId = (Integer) frame.propertyMap.get(4124);
		ElementRef ref = this.context.elementRef;
		if (ref != null) {
			ElementBase node = (ElementBase) ref;
			AnchorInfo anchorInfo = null;

			// Linear scan that stops at the first AnchorRecord with a matching id, so later
			// duplicates are ignored. When nothing matches, property 4156 is left untouched.
			for (int index = 0; index < node.size(); ++index) {
				ElementBase record = node.children.get(index);
				if (record instanceof AnchorRecord) {
					AnchorRecord anchorRec = (AnchorRecord) record;
					if (anchorRec.id == shapeId) {
						// The anchor's four edges are copied into a fresh AnchorInfo rather than
						// keeping the record itself.
						anchorInfo = new AnchorInfo(anchorRec.left, anchorRec.top, anchorRec.right, anchorRec.bottom);
						break;
					}
				}
			}

			if (anchorInfo != null) {
				frame.propertyMap.put(4156, anchorInfo);
			}
			return frame;
		}

		return frame;
	}

	/**
	 * Applies each child record of a container to the shape in index order, dispatching on the
	 * header type and ignoring unknown types. The bounds record is only remembered during the loop
	 * and applied after it, so it overrides any position record, whatever the order of the two.
	 */
	public final void applyRecords(ElementContainer container, Shape shape) {
		try {
			BoundsRecord boundsRec = null;

			for (int index = 0; index < container.size(); ++index) {
				ElementBase record = container.get(index);
				if (record == null) {
					// A null child is logged through the context logger and skipped; the remaining
					// records are still applied.
					app.doc.layout.LabelUtil.logFormatted(this.context.logger, 16777216, 10, "Invalid OfficeArt record found, ignored.");
					continue;
				}

				switch (record.header.type) {
					case 61455:
						// Only the last bounds record in the container takes effect.
						boundsRec = (BoundsRecord) record;
						break;
					case 61449: {
						PositionRecord positionRec = (PositionRecord) record;
						shape.setLocalPosition(positionRec.offset);
						shape.setLocalSizeRaw(positionRec.size);
						break;
					}
					case 61450: {
						ShapeRecord shapeRecord = (ShapeRecord) record;
						shape.setTextAnchor(shapeRecord.shapeId);
						int flags = shapeRecord.flags;
						// Mirrors the write side. Flag bit 1 (group) gives stack level -1 and bit
						// 0x10 gives -2; otherwise the instance field is used. Bit 1 is tested
						// first, so it wins when both bits are set.
						if ((flags & 1) != 0) {
							shape.setStackLevel(-1);
						} else {
							shape.setStackLevel((flags & 0x10) != 0 ? -2 : shapeRecord.header.instance);
						}
						shape.setDepth(shapeRecord.getShapeType());
						break;
					}
					// Both property record types share one decoding path, so the simple and the
					// complex table of one shape are applied to the same target, one after the
					// other.
					case 61451:
					case 61730: {
						PropertyHandler handler = this.propertyHandler;
						OfficeArtPropertyTable table = ((OfficeArtPropertiesRecord) record).propertyTable;
						ShapeRecord shapeRec = container.getChild();
						// These fields must be set before the loop: reportUnknownProperty, the 261
						// link case and the 769 case read them through the handler. Each table
						// overwrites them, so the handler holds only the table being decoded.
						handler.target = shape;
						handler.shapeRec = shapeRec;
						handler.table = table;

						// Entries are applied in table order, and a later entry with the same
						// opcode overwrites the earlier value in the property map.
						for (int propIndex = 0; propIndex < table.properties.count; ++propIndex) {
							OfficeArtProperty entry = table.properties.valueAt(propIndex);
							int fullOpcode = entry.id;
							// The property group is the opcode with its low six bits cleared.
							int group = fullOpcode & ~0x3f;
							// For example, 383 & ~0x3f = 320, so 383 falls in the 320 case. In
							// most groups the last opcode (group + 63) is not stored itself but
							// expanded into boolean flags by applyBoolFlag.
							switch (group) {
								// Group 0 keeps only opcode 4, as an Integer; every other opcode
								// in it is reported as unknown.
								case 0: {
									int value = entry.getValue();
									int opcode = entry.id;
									if (opcode != 4) {
										handler.reportUnknownProperty(opcode);
										break;
									}
									handler.target.propertyMap.put(opcode, Integer.valueOf(value));
									break;
								}
								case 64: {
									int value = entry.getValue();
									int opcode = entry.id;
									if (opcode != 127) {
										handler.reportUnknownProperty(opcode);
										break;
									}
									// Opcode 127 spreads its value over flags 119 to 127. Property
									// 119 reads bit 8 with its use bit 24, and property 127 reads
									// bit 0 with use bit 16.
									PropertyHandler.applyBoolFlag(handler.target, 119, value);
									PropertyHandler.applyBoolFlag(handler.target, 120, value);
									PropertyHandler.applyBoolFlag(handler.target, 121, value);
									PropertyHandler.applyBoolFlag(handler.target, 122, value);
									PropertyHandler.applyBoolFlag(handler.target, 123, value);
									PropertyHandler.applyBoolFlag(handler.target, 124, value);
									PropertyHandler.applyBoolFlag(handler.target, 125, value);
									PropertyHandler.applyBoolFlag(handler.target, 126, value);
									PropertyHandler.applyBoolFlag(handler.target, 127, value);
									break;
								}
								// Opcodes 128 to 141 are kept as raw Integers; 191 expands to
								// flags 187 to 191.
								case 128: {
									int value = entry.getValue();
									int opcode = entry.id;
									if (opcode != 191) {
										switch (opcode) {
											case 128:
											case 129:
											case 130:
											case 131:
											case 132:
											case 133:
											case 134:
											case 135:
											case 136:
											case 137:
											case 138:
											case 139:
											case 140:
											case 141:
												handler.target.propertyMap.put(opcode, Integer.valueOf(value));
												break;
											default:
												handler.reportUnknownProperty(opcode);
												break;
										}
										break;
									}
									PropertyHandler.applyBoolFlag(handler.target, 187, value);
									PropertyHandler.applyBoolFlag(handler.target, 188, value);
									PropertyHandler.applyBoolFlag(handler.target, 189, value);
									PropertyHandler.applyBoolFlag(handler.target, 190, value);
									PropertyHandler.applyBoolFlag(handler.target, 191, value);
									break;
								}
								case 192: {
									int value = entry.getValue();
									int opcode = entry.id;
									if (opcode != 255) {
										switch (opcode) {
											case 192:
											case 193:
											// These three entries must be StringPropertyRecord
											// instances, or the cast throws ClassCastException.
											// Their text is stored instead of the integer value.
											case 197: {
												StringPropertyRecord stringRec = (StringPropertyRecord) entry;
												handler.target.propertyMap.put(opcode, stringRec.text);
												break;
											}
											case 194:
											case 195:
											case 196:
												handler.target.propertyMap.put(opcode, Integer.valueOf(value));
												break;
											default:
												handler.reportUnknownProperty(opcode);
												break;
										}
										break;
									}
									// Opcode 255 covers a full sixteen flags, 240 to 255, using
									// bits 15 down to 0 with use bits 31 down to 16.
									PropertyHandler.applyBoolFlag(handler.target, 240, value);
									PropertyHandler.applyBoolFlag(handler.target, 241, value);
									PropertyHandler.applyBoolFlag(handler.target, 242, value);
									PropertyHandler.applyBoolFlag(handler.target, 243, value);
									PropertyHandler.applyBoolFlag(handler.target, 244, value);
									PropertyHandler.applyBoolFlag(handler.target, 245, value);
									PropertyHandler.applyBoolFlag(handler.target, 246, value);
									PropertyHandler.applyBoolFlag(handler.target, 247, value);
									PropertyHandler.applyBoolFlag(handler.target, 248, value);
									PropertyHandler.applyBoolFlag(handler.target, 249, value);
									PropertyHandler.applyBoolFlag(handler.target, 250, value);
									PropertyHandler.applyBoolFlag(handler.target, 251, value);
									PropertyHandler.applyBoolFlag(handler.target, 252, value);
									PropertyHandler.applyBoolFlag(handler.target, 253, value);
									PropertyHandler.applyBoolFlag(handler.target, 254, value);
									PropertyHandler.applyBoolFlag(handler.target, 255, value);
									break;
								}
								case 256: {
									int value = entry.getValue();
									int opcode = entry.id;
									if (opcode != 319) {
										switch (opcode) {
											case 256:
											case 257:
											case 258:
											case 259:
											case 264:
											case 265:
											case 266:
											case 282:
											case 283:
											case 285:
												handler.target.propertyMap.put(opcode, Integer.valueOf(value));
												break;
											case 260: {
												BlipPicture imageData = handler.getImageData(value);
												// A missing image writes empty bytes into the
												// picture data. The cast requires the target to be a
												// ContainerShape (the drawing shape).
												byte[] bytes = imageData != null ? imageData.toBytes() : BitmapCodec.emptyBytes();
												((ContainerShape) handler.target).getImageData().setData(bytes);
												break;
											}
											case 261: {
												// The destination key depends on bit 8 of property
												// 262 in the same table, read straight from the
												// table so entry order does not matter. For example,
												// 262 = 0x0A has bit 8 set, so a URI, a path
												// starting with two backslashes or a drive path goes
												// to 4104, and any other link is warned about and
												// goes to 897. A value of 0x02, or no 262 entry at
												// all, sends the link to 4103.
												String link = ((StringPropertyRecord) entry).text;
												SimpleProperty flagsEntry = (SimpleProperty) handler.table.properties.get(262);
												int targetOpcode;
												if ((8 & (flagsEntry != null ? flagsEntry.value : 0)) != 0) {
													if (PathUtil.isUri(link) || link.startsWith("\\\\") || PathUtil.isDrivePath(link)) {
														targetOpcode = 4104;
													} else {
														handler.context.warn(MessageFormatter.format("Invalid link to file, moved to image description."));
														targetOpcode = 897;
													}
												} else {
													targetOpcode = 4103;
												}
												handler.target.propertyMap.put(targetOpcode, link);
												break;
											}
											// These opcodes are dropped without a warning. 262 is
											// read directly by the 261 case instead.
											case 262:
											case 267:
											case 284:
											case 286:
											case 287:
												break;
											case 263:
											case 268:
											case 269:
											case 270:
												// These opcodes are stored as the ArrowStyles.decode
												// result instead of the raw integer.
												handler.target.propertyMap.put(opcode, ArrowStyles.decode(value));
												break;
											default:
												handler.reportUnknownProperty(opcode);
												break;
										}
										break;
									}
									// Besides 316 to 319, opcode 319 also carries flag 313: bit 6,
									// with use bit 22.
									PropertyHandler.applyBoolFlag(handler.target, 316, value);
									PropertyHandler.applyBoolFlag(handler.target, 317, value);
									PropertyHandler.applyBoolFlag(handler.target, 318, value);
									PropertyHandler.applyBoolFlag(handler.target, 319, value);
									PropertyHandler.applyBoolFlag(handler.target, 313, value);
									break;
								}
								case 320: {
									int value = entry.getValue();
									int opcode = entry.id;
									// Opcode 377 is warned as unsupported, and 383 expands to
									// flags 378 to 383; everything else in group 320 goes to the
									// switch below.
									if (opcode == 377) {
										handler.context.warn(MessageFormatter.format("Unsupported OfficeArt property 0x{0:x4}, ignored.", opcode));
										break;
									}
									if (opcode == 383) {
										PropertyHandler.applyBoolFlag(handler.target, 378, value);
										PropertyHandler.applyBoolFlag(handler.target, 379, value);
										PropertyHandler.applyBoolFlag(handler.target, 380, value);
										PropertyHandler.applyBoolFlag(handler.target, 381, value);
										PropertyHandler.applyBoolFlag(handler.target, 382, value);
										PropertyHandler.applyBoolFlag(handler.target, 383, value);
										break;
									}
									switch (opcode) {
										case 320:
											// Opcodes 320 to 323 are ignored for shapes whose
											// isUnknownType holds, the same test that gives a
											// container its position record on write.
											if (!handler.target.isUnknownType()) {
												handler.target.setLocalX(value);
											}
											break;
										case 321:
											if (!handler.target.isUnknownType()) {
												handler.target.setLocalY(value);
											}
											break;
										case 322:
											if (!handler.target.isUnknownType()) {
												// The stored value is treated as an end coordinate.
												// For example, 500 with offsetX 120 gives width 380,
												// so the result depends on whatever offset the
												// property bag holds when this entry is reached.
												handler.target.setLocalWidth(value - handler.target.getPropertyBag().getOffsetX());
											}
											break;
										case 323:
											if (!handler.target.isUnknownType()) {
												handler.target.setLocalHeight(value - handler.target.getPropertyBag().getOffsetY());
											}
											break;
										case 324:
										case 327:
										case 328:
										case 329:
										case 330:
										case 331:
										case 332:
										case 333:
										case 334:
										case 335:
										case 336:
										case 339:
										case 340:
										case 344:
											handler.target.propertyMap.put(opcode, Integer.valueOf(value));
											break;
										case 325:
										case 337: {
											// A null result from getPoints leaves the property map
											// unchanged.
											PathPoint[] points = ((ArrayPropertyEntry) entry).getPoints();
											if (points != null) {
												handler.target.propertyMap.put(entry.id, points);
											}
											break;
										}
										// Decodes count 16-bit little-endian values from the
										// entry's bytes and converts each with
										// PageWidth.fromShort. A zero count gives null, so nothing
										// is stored.
										case 326: {
											ArrayPropertyEntry arrayEntry = (ArrayPropertyEntry) entry;
											ShortPair[] segments;
											if (arrayEntry.count == 0) {
												segments = null;
											} else {
												byte[] data = arrayEntry.data;
												// Non-empty entries need a data array, or this
												// throws NullPointerException with the message
												// "buffer".
												Objects.requireNonNull(data, "buffer");
												int length = data.length;
												try {
													byte[] buffer = new byte[16];
													BufferSupport.init();
													int count = arrayEntry.count;
													segments = new ShortPair[count];
													int segmentIndex = 0;
													// position runs across all values, while offset
													// restarts at 0 for each one. Only the first two
													// bytes of the scratch buffer are ever filled.
													int position = 0;
													// Reads each 16-bit little-endian value into the scratch buffer.
													while (segmentIndex < count) {
														int offset = 0;
														while (true) {
															int remaining = 2 - offset;
															if (offset < 0) {
																throw new IllegalArgumentException("offset");
															}
															if (remaining < 0) {
																throw new IllegalArgumentException("count");
															}
															if (16 - offset < remaining) {
																throw new IllegalArgumentException("The buffer length minus index is less than count.");
															}
															int read = length - position;
															if (read > remaining) {
																read = remaining;
															}
															if (read <= 0) {
																read = 0;
															} else {
																if (read <= 8) {
																	int byteIndex = read;
																	while (--byteIndex >= 0) {
																		buffer[offset + byteIndex] = data[position + byteIndex];
																	}
																} else {
																	System.arraycopy(data, position, buffer, offset, read);
																}
																position += read;
															}
															// A short array throws here. For example, count 2
															// with three data bytes decodes the first value,
															// copies one byte of the second, then finds no bytes
															// left and throws EOFException.
															if (read == 0) {
																throw new EOFException("End of file reached.");
															}
															offset += read;
															if (offset >= 2) {
																int low = buffer[0] & 0xff;
																// The low byte comes first: bytes 0x34, 0x12 give
																// 0x1234 = 4660.
																segments[segmentIndex] = PageWidth.fromShort((short) ((buffer[1] & 0xff) << 8 | low) & 0xffff);
																segmentIndex++;
																break;
															}
														}
													}
												} catch (Throwable e) {
													// The exception propagates unchanged to the outer
													// catch of applyRecords, which rethrows it as is.
													throw e;
												}
											}
											if (segments != null) {
												handler.target.propertyMap.put(entry.id, segments);
											}
											break;
										}
										// A null result from getInts leaves the property map
										// unchanged.
										case 338: {
											int[] values = ((ArrayPropertyEntry) entry).getInts();
											if (values != null) {
												handler.target.propertyMap.put(entry.id, values);
											}
											break;
										}
										// Each edge reads eight unsigned shorts: a flag word, two
										// fractions, then xA, yA, xB, yB, xC and yC. Flag bits
										// 0x800, 0x1000, 0x80, 0x100, 0x200 and 0x400 mark the six
										// coordinates; bits 1 to 0x20 and 0x2000 become plain
										// booleans.
										case 341: {
											ArrayPropertyEntry arrayEntry = (ArrayPropertyEntry) entry;
											EdgeStyle[] edges;
											if (arrayEntry.count == 0) {
												edges = null;
											} else {
												ByteAccumulator stream = new ByteAccumulator(arrayEntry.data, true);
												try {
													BinaryInput input = new BinaryInput(stream);
													int count = arrayEntry.count;
													edges = new EdgeStyle[count];
													for (int edgeIndex = 0; edgeIndex < count; edgeIndex++) {
														EdgeStyle edge = new EdgeStyle();
														int flags = input.readUnsignedShort();
														edge.flag2000 = (flags & 0x2000) != 0;
														edge.flag20 = (flags & 0x20) != 0;
														edge.flag10 = (flags & 0x10) != 0;
														edge.flag8 = (flags & 8) != 0;
														edge.flag4 = (flags & 4) != 0;
														edge.flag2 = (flags & 2) != 0;
														edge.flag1 = (flags & 1) != 0;
														edge.first = new EdgeFraction(input.readUnsignedShort());
														edge.second = new EdgeFraction(input.readUnsignedShort());
														boolean xAFlag = (flags & 0x800) != 0;
														int xA = input.readUnsignedShort();
														edge.xA = new FlaggedValue(xA, xAFlag);
														boolean yAFlag = (flags & 0x1000) != 0;
														int yA = input.readUnsignedShort();
														edge.yA = new FlaggedValue(yA, yAFlag);
														boolean xBFlag = (flags & 0x80) != 0;
														int xB = input.readUnsignedShort();
														edge.xB = new FlaggedValue(xB, xBFlag);
														boolean yBFlag = (flags & 0x100) != 0;
														int yB = input.readUnsignedShort();
														edge.yB = new FlaggedValue(yB, yBFlag);
														boolean xCFlag = (flags & 0x200) != 0;
														int xC = input.readUnsignedShort();
														edge.xC = new FlaggedValue(xC, xCFlag);
														boolean yCFlag = (flags & 0x400) != 0;
														int yC = input.readUnsignedShort();
														edge.yC = new FlaggedValue(yC, yCFlag);
														edges[edgeIndex] = edge;
													}
												} finally {
													// The stream is released even when a read fails part
													// way through the array.
													stream.release();
												}
											}
											if (edges != null) {
												handler.target.propertyMap.put(entry.id, edges);
											}
											break;
										}
										case 342: {
											ArrayPropertyEntry arrayEntry = (ArrayPropertyEntry) entry;
											ColorRecord[] colors;
											if (arrayEntry.count == 0) {
												colors = null;
											} else {
												ByteAccumulator stream = new ByteAccumulator(arrayEntry.data, true);
												try {
													BinaryInput input = new BinaryInput(stream);
													int count = arrayEntry.count;
													colors = new ColorRecord[count];
													for (int colorIndex = 0; colorIndex < count; colorIndex++) {
														ColorRecord color = new ColorRecord();
														// Each color reads two unsigned bytes (kind, mode)
														// followed by three ints.
														color.kind = input.readByte() & 0xff;
														color.mode = input.readByte() & 0xff;
														color.arg1 = input.readInt();
														color.arg2 = input.readInt();
														color.arg3 = input.readInt();
														colors[colorIndex] = color;
													}
												} finally {
													stream.release();
												}
											}
											if (colors != null) {
												handler.target.propertyMap.put(entry.id, colors);
											}
											break;
										}
										case 343: {
											ArrayPropertyEntry arrayEntry = (ArrayPropertyEntry) entry;
											BorderStyles[] borders;
											// This case tests size rather than count, and an empty
											// entry still stores an empty array. The other array
											// cases store nothing for an empty entry.
											if (arrayEntry.size == 0) {
												borders = new BorderStyles[0];
											} else {
												ByteAccumulator stream = new ByteAccumulator(arrayEntry.data, true);
												try {
													borders = new BorderStyles[arrayEntry.count];
													for (int borderIndex = 0; borderIndex < arrayEntry.count; borderIndex++) {
														BinaryInput input = new BinaryInput(stream);
														BorderStyles border = new BorderStyles();
														// Each border reads four unsigned shorts in top,
														// right, bottom, left order, each passed through
														// decodeValue.
														border.borderTop = ArrayPropertyEntry.decodeValue(input.readUnsignedShort());
														border.borderRight = ArrayPropertyEntry.decodeValue(input.readUnsignedShort());
														border.borderBottom = ArrayPropertyEntry.decodeValue(input.readUnsignedShort());
														border.borderLeft = ArrayPropertyEntry.decodeValue(input.readUnsignedShort());
														borders[borderIndex] = border;
													}
												} finally {
													stream.release();
												}
											}
											handler.target.propertyMap.put(entry.id, borders);
											break;
										}
										default:
											handler.reportUnknownProperty(opcode);
											break;
									}
									break;
								}
								case 384: {
									int value = entry.getValue();
									int opcode = entry.id;
									// Opcode 442 on its own is only warned about, yet the flag 442
									// from opcode 447 (bit 5, use bit 21) is still stored.
									if (opcode == 442) {
										handler.context.warn(MessageFormatter.format("Unsupported OfficeArt property 0x{0:x4}, ignored.", opcode));
										break;
									}
									if (opcode == 447) {
										PropertyHandler.applyBoolFlag(handler.target, 443, value);
										PropertyHandler.applyBoolFlag(handler.target, 444, value);
										PropertyHandler.applyBoolFlag(handler.target, 445, value);
										PropertyHandler.applyBoolFlag(handler.target, 446, value);
										PropertyHandler.applyBoolFlag(handler.target, 447, value);
										PropertyHandler.applyBoolFlag(handler.target, 441, value);
										PropertyHandler.applyBoolFlag(handler.target, 442, value);
										break;
									}
									switch (opcode) {
										case 384:
										case 386:
										case 388:
										case 389:
										case 392:
										case 393:
										case 394:
										case 395:
										case 396:
										case 397:
										case 398:
										case 399:
										case 400:
										case 401:
										case 402:
										case 403:
										case 404:
										case 405:
										case 408:
										case 409:
										case 410:
										case 411:
										case 412:
										case 414:
										case 415:
										case 416:
										case 418:
										case 419:
										case 420:
										case 421:
										case 422:
										case 423:
											handler.target.propertyMap.put(opcode, Integer.valueOf(value));
											break;
										case 385:
										case 387:
											handler.target.propertyMap.put(opcode, ArrowStyles.decode(value));
											break;
										// Found image data goes to two keys, the bytes under 4110
										// and the format under 4122. When no image is found,
										// nothing is stored.
										case 390: {
											BlipPicture imageData = handler.getImageData(value);
											if (imageData != null) {
												handler.target.propertyMap.put(4110, imageData.toBytes());
												handler.target.propertyMap.put(4122, imageData.getFormat());
											}
											break;
										}
										case 391: {
											StringPropertyRecord stringRec = (StringPropertyRecord) entry;
											handler.target.propertyMap.put(391, stringRec.text);
											break;
										}
										case 406:
										case 417:
											handler.context.warn(MessageFormatter.format("Unsupported OfficeArt property 0x{0:x4}, ignored.", opcode));
											break;
										// Each stop reads two unsigned shorts: a color passed
										// through ArrowStyles.decode and a raw position.
										case 407: {
											ArrayPropertyEntry arrayEntry = (ArrayPropertyEntry) entry;
											ColorStop[] stops;
											if (arrayEntry.count == 0) {
												stops = null;
											} else {
												ByteAccumulator stream = new ByteAccumulator(arrayEntry.data, true);
												try {
													BinaryInput input = new BinaryInput(stream);
													int count = arrayEntry.count;
													stops = new ColorStop[count];
													for (int stopIndex = 0; stopIndex < count; stopIndex++) {
														ColorStop stop = new ColorStop();
														stop.color = ArrowStyles.decode(input.readUnsignedShort());
														stop.position = input.readUnsignedShort();
														stops[stopIndex] = stop;
													}
												} finally {
													stream.release();
												}
											}
											if (stops != null) {
												handler.target.propertyMap.put(entry.id, stops);
											}
											break;
										}
										default:
											handler.reportUnknownProperty(opcode);
											break;
									}
									break;
								}
								// These six groups share one handler, which is passed the group
								// value so it can tell them apart.
								case 448:
								case 1344:
								case 1408:
								case 1472:
								case 1536:
								case 1600:
									handler.applyGroupedProperty(entry, group);
									break;
								case 512: {
									int value = entry.getValue();
									int opcode = entry.id;
									if (opcode != 575) {
										switch (opcode) {
											case 512:
											case 515:
											case 516:
											case 517:
											case 518:
											case 519:
											case 520:
											case 521:
											case 522:
											case 523:
											case 524:
											case 525:
											case 526:
											case 527:
											case 528:
											case 529:
											case 530:
											case 531:
											case 532:
											case 534:
											case 535:
											case 536:
											case 538:
											case 539:
												handler.target.propertyMap.put(opcode, Integer.valueOf(value));
												break;
											case 513:
											case 514:
												handler.target.propertyMap.put(opcode, ArrowStyles.decode(value));
												break;
											// 533 and 537 are warned about as unknown and 540 as
											// unsupported, while ids the switch does not list go
											// through reportUnknownProperty.
											case 533:
											case 537:
												handler.context.warn(MessageFormatter.format("Unknown OfficeArt property found 0x{0:x4}, ignored.", opcode));
												break;
											case 540:
												handler.context.warn(MessageFormatter.format("Unsupported OfficeArt property 0x{0:x4}, ignored.", opcode));
												break;
											default:
												handler.reportUnknownProperty(opcode);
												break;
										}
										break;
									}
									// Opcode 575 carries only two flags, 574 (bit 1) and 575 (bit
									// 0).
									PropertyHandler.applyBoolFlag(handler.target, 574, value);
									PropertyHandler.applyBoolFlag(handler.target, 575, value);
									break;
								}
								case 576: {
									int value = entry.getValue();
									int opcode = entry.id;
									if (opcode != 639) {
										switch (opcode) {
											case 576:
											case 577:
											case 578:
											case 579:
											case 580:
											case 581:
											case 582:
											case 583:
											case 584:
											case 585:
											case 586:
											case 587:
												handler.target.propertyMap.put(opcode, Integer.valueOf(value));
												break;
											default:
												handler.reportUnknownProperty(opcode);
												break;
										}
										break;
									}
									// Opcode 639 carries a single flag, itself, using bit 0 and
									// use bit 16.
									PropertyHandler.applyBoolFlag(handler.target, 639, value);
									break;
								}
								case 640: {
									int value = entry.getValue();
									int opcode = entry.id;
									// In group 640 the flag opcode 703 is tested first and sets
									// flags 700 to 703; 652, 663 and 666 are warned about as
									// unknown.
									if (opcode == 703) {
										PropertyHandler.applyBoolFlag(handler.target, 700, value);
										PropertyHandler.applyBoolFlag(handler.target, 701, value);
										PropertyHandler.applyBoolFlag(handler.target, 702, value);
										PropertyHandler.applyBoolFlag(handler.target, 703, value);
										break;
									}
									switch (opcode) {
										case 640:
										case 641:
										case 642:
										case 643:
										case 644:
										case 645:
										case 646:
										case 648:
										case 649:
										case 650:
										case 651:
										case 653:
											handler.target.propertyMap.put(opcode, Integer.valueOf(value));
											break;
										case 647:
											handler.target.propertyMap.put(opcode, ArrowStyles.decode(value));
											break;
										case 652:
										case 663:
										case 666:
											handler.context.warn(MessageFormatter.format("Unknown OfficeArt property found 0x{0:x4}, ignored.", opcode));
											break;
										default:
											handler.reportUnknownProperty(opcode);
											break;
									}
									break;
								}
								case 704: {
									int value = entry.getValue();
									int opcode = entry.id;
									if (opcode != 767) {
										switch (opcode) {
											case 704:
											case 705:
											case 706:
											case 707:
											case 708:
											case 709:
											case 710:
											case 711:
											case 712:
											case 713:
											case 714:
											case 715:
											case 716:
											case 717:
											case 718:
											case 719:
											case 720:
											case 721:
											case 722:
											case 723:
											case 724:
											case 725:
											case 726:
											case 727:
											case 728:
											case 729:
											case 730:
												handler.target.propertyMap.put(opcode, Integer.valueOf(value));
												break;
											default:
												handler.reportUnknownProperty(opcode);
												break;
										}
										break;
									}
									// Opcode 767 expands to flags 763 to 767.
									PropertyHandler.applyBoolFlag(handler.target, 763, value);
									PropertyHandler.applyBoolFlag(handler.target, 764, value);
									PropertyHandler.applyBoolFlag(handler.target, 765, value);
									PropertyHandler.applyBoolFlag(handler.target, 766, value);
									PropertyHandler.applyBoolFlag(handler.target, 767, value);
									break;
								}
								case 768: {
									int value = entry.getValue();
									int opcode = entry.id;
									// A zero value for 769 is ignored without any log. A non-zero
									// value is logged, and it is also kept in pendingValues, keyed
									// by getTextRotation, when the shape type is 100, the shape
									// record lacks bit 0x800 and no value exists yet for that key,
									// so the first value wins.
									if (opcode == 769) {
										if (value != 0) {
											String msg = MessageFormatter.format("Unsupported OfficeArt property 0x{0:x4}, ignored.", opcode);
											app.doc.layout.LabelUtil.logFormatted(handler.context.logger, 1, 10, msg);
											if (handler.target.getShapeType() == 100 && (handler.shapeRec.flags & 0x800) == 0
													&& !handler.context.pendingValues.containsKey(handler.target.getTextRotation())) {
												BitmapUtils.putValue(handler.context.pendingValues, handler.target.getTextRotation(), value);
											}
										}
										break;
									}
									if (opcode == 831) {
										// Opcode 831 sets flags 826, 827, 828 and 830; no flag 829
										// is written here.
										PropertyHandler.applyBoolFlag(handler.target, 826, value);
										PropertyHandler.applyBoolFlag(handler.target, 827, value);
										PropertyHandler.applyBoolFlag(handler.target, 828, value);
										PropertyHandler.applyBoolFlag(handler.target, 830, value);
										break;
									}
									switch (opcode) {
										case 771:
										case 772:
										case 773:
										case 774:
										case 777:
										case 778:
										case 779:
											handler.target.propertyMap.put(opcode, Integer.valueOf(value));
											break;
										case 780: {
											PayloadRecord binaryEntry = (PayloadRecord) entry;
											// The payload is stored as the entry holds it, without
											// decoding.
											handler.target.propertyMap.put(opcode, binaryEntry.payload);
											break;
										}
										default:
											handler.reportUnknownProperty(opcode);
											break;
									}
									break;
								}
								case 832: {
									int value = entry.getValue();
									int opcode = entry.id;
									if (opcode != 895) {
										switch (opcode) {
											case 832:
											case 833:
											case 834:
											case 835:
											case 836:
											case 837:
												handler.target.propertyMap.put(opcode, Integer.valueOf(value));
												break;
											default:
												handler.reportUnknownProperty(opcode);
												break;
										}
										break;
									}
									// Opcode 895 expands to flags 889 to 895.
									PropertyHandler.applyBoolFlag(handler.target, 889, value);
									PropertyHandler.applyBoolFlag(handler.target, 890, value);
									PropertyHandler.applyBoolFlag(handler.target, 891, value);
									PropertyHandler.applyBoolFlag(handler.target, 892, value);
									PropertyHandler.applyBoolFlag(handler.target, 893, value);
									PropertyHandler.applyBoolFlag(handler.target, 894, value);
									PropertyHandler.applyBoolFlag(handler.target, 895, value);
									break;
								}
								case 896:
									handler.applyGroup380(entry);
									break;
								case 1024:
									handler.applyGroup400(entry);
									break;
								case 1280:
									handler.applyGroup500(entry);
									break;
								case 1664:
									// Here the warning names the full opcode, not the group, so it
									// identifies the exact property.
									handler.context.warn(MessageFormatter.format("Unsupported OfficeArt property 0x{0:x4}, ignored.", fullOpcode));
									break;
								case 1728:
									handler.applyGroup6C0(entry);
									break;
								case 1792:
									handler.applyGroup700(entry);
									break;
								case 1856:
								case 2048:
								case 2112:
								case 2176:
								case 8192:
								case 8384:
									handler.context.warn(MessageFormatter.format("Unknown OfficeArt property found 0x{0:x4}, ignored.", fullOpcode));
									break;
								case 1920:
									handler.applyGroup780(entry);
									break;
								case 1984:
									handler.applyGroup7C0(entry);
									break;
								// Group 4096 is skipped without any warning.
								case 4096:
									break;
								// Any group value not listed here, such as 960, is reported with
								// its full opcode.
								default:
									handler.reportUnknownProperty(fullOpcode);
									break;
							}
						}

						// Runs once per property table, after all its entries. When a shape has
						// both tables, the second pass sees the 1980 already set and leaves it
						// alone.
						if (handler.target.needsDefaultFlag() && !handler.target.propertyMap.containsKey(1980)) {
							handler.target.setPropertyValue(1980, Boolean.TRUE);
						}
						// Normalization sees the whole property map, including values from any
						// table applied earlier.
						PageWidth.normalizeProperties(handler.target.propertyMap);
						// Defaults apply only to shape type 100 whose shape record asks for them,
						// and only after that table's entries are in the map.
						if (handler.target.getShapeType() == 100 && handler.shapeRec.needsDefaults()) {
							PropertyHandler.applyDefaults(handler.target);
						}
						break;
					}
					default:
						break;
				}
			}

			if (boundsRec != null) {
				// The corners go in as min X, max X, min Y, max Y, the reverse of how
				// buildShapeContainer computed them from the shape's rectangle.
				RectBounds.setBoundsFromCorners(shape, boundsRec.minX, boundsRec.maxX, boundsRec.minY, boundsRec.maxY);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The generic cast is erased at run time, so the original throwable is thrown as is. The
	 * RuntimeException return type only lets callers write "throw sneakyThrow(...)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Applies one property table to its shape: the shape, its shape record and the table are set
	 * before the table's entries are read (see applyRecords). A nested type: the top-level name
	 * PropertyHandler is PropertyReader's interface.
	 */
	public static final class PropertyHandler {
		/**
		 * Shared with the converter. Its logger, warn, and pendingValues are reached from the
		 * property cases.
		 */
		public DrawingContext context;
		/**
		 * Each of these three fields is overwritten by applyRecords for every property table, so
		 * they hold only the table being decoded.
		 */
		public Shape target;
		public ShapeRecord shapeRec;
		public OfficeArtPropertyTable table;

		public PropertyHandler(DrawingContext ctx) {
			this.context = ctx;
		}

		/**
		 * The message includes the opcode formatted as four hex digits.
		 */
		public final void reportUnknownProperty(int opcode) {
			this.context.warn(MessageFormatter.format("Unknown OfficeArt property found 0x{0:x4}, ignored.", opcode));
		}

		/**
		 * One flag of a group's last property (group + 63): the flag of property p is bit
		 * (group + 63 - p) and its "use" bit lies 16 above; the flag is stored only when used.
		 */
		public static void applyBoolFlag(Shape target, int propertyId, int value) {
			// For example, property 313 gives (313 | 0x3f) = 319, so bit 6 with use bit 22. A
			// value of 0x00400040 stores TRUE, 0x00400000 stores FALSE, and 0x00000040 stores
			// nothing.
			int bit = (propertyId | 0x3f) - propertyId;
			if ((value & (1 << (bit + 16))) != 0) {
				target.propertyMap.put(propertyId, Boolean.valueOf((value & (1 << bit)) != 0));
			}
		}

		// Stand-in: the picture store that maps a blip index to its image is not held by this handler yet.
		public final BlipPicture getImageData(int blipIndex) {
			return null;
		}

		// Stand-in: the groups that share the group value (448, 1344 ... 1600) are not decoded yet.
		public final void applyGroupedProperty(OfficeArtProperty entry, int group) {
		}

		// Stand-in: the properties of group 0x380 are not decoded yet.
		public final void applyGroup380(OfficeArtProperty entry) {
		}

		// Stand-in: the properties of group 0x400 are not decoded yet.
		public final void applyGroup400(OfficeArtProperty entry) {
		}

		// Stand-in: the properties of group 0x500 are not decoded yet.
		public final void applyGroup500(OfficeArtProperty entry) {
		}

		// Stand-in: the properties of group 0x6C0 are not decoded yet.
		public final void applyGroup6C0(OfficeArtProperty entry) {
		}

		// Stand-in: the properties of group 0x700 are not decoded yet.
		public final void applyGroup700(OfficeArtProperty entry) {
		}

		// Stand-in: the properties of group 0x780 are not decoded yet.
		public final void applyGroup780(OfficeArtProperty entry) {
		}

		// Stand-in: the properties of group 0x7C0 are not decoded yet.
		public final void applyGroup7C0(OfficeArtProperty entry) {
		}

		// Stand-in: the defaults of shape type 100 are not applied yet.
		public static void applyDefaults(Shape target) {
		}
	}
}
