/*
 * Assigns the ids that chain textboxes together. resolveLinks finds each textbox's group by
 * anchorX and hands it to assignLinkIds. assignLinkIds gives the textbox a fresh chain id and
 * writes chained values into properties 4124 and 138 of the textbox, every group member and their
 * parent shapes. removeInvalidLink drops property 138 and logs a warning, and findLinkedTarget
 * looks a textbox up by key.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.IntMap;
import app.codec.LruCache;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles logic for linking and unlinking textbox content between shapes.
 */
public final class TextboxLinker {

	public IdGenerator lookupTable;
	public ArrayList<Shape> textboxes = new ArrayList<>();
	public HashMap<Integer, ArrayList<Shape>> textboxesByLink = new HashMap<>();

	public static void assignLinkIds(Shape shape, IntMap<Shape> filteredGroup, BaseDocument editContext) {
		// Only a positive anchorX is replaced with a new chain id; any other value is kept and
		// copied to the members' anchorY as it is.
		if (shape.anchorX > 0) {
			shape.anchorX = editContext.newChainId();
		}

		// Calculate the "groupId" and "shapeId"
		int groupId = editContext.reserveShapeIds(editContext.newShapeId(), filteredGroup.size());
		// The reserved block starts from a new shape id and is sized to the group, and shapeId is
		// drawn separately after it.
		int shapeId = editContext.newShapeId();

		// Set values on current shape
		shape.propertyMap.set(4124, groupId);
		shape.propertyMap.set(138, shapeId);

		// The parent shape, when present, receives the same two values.
		if (shape.getParentShape() != null) {
			shape.getParentShape().propertyMap.set(4124, groupId);
			shape.getParentShape().propertyMap.set(138, shapeId);
		}

		// Propagate values to the linked shapes
		int nextId = shape.anchorX;
		int currentGroup = (Integer) shape.propertyMap.get(138);

		// Each member's 4124 holds the previous id in the chain, and every member but the last
		// gets a new 138. With shapeId 7 and new ids 8 and 9 for a group of three, members get
		// 4124 values of 7, 8 and 9 and 138 values of 8 and 9, and the last keeps its own 138.
		for (int i = 0; i < filteredGroup.size(); ++i) {
			Shape item = filteredGroup.get(i);
			item.anchorY = nextId;
			item.propertyMap.set(4124, currentGroup);

			Shape child = item.getParentShape();
			if (child != null) {
				child.propertyMap.set(4124, currentGroup);
			}

			if (i < filteredGroup.size() - 1) {
				currentGroup = editContext.newShapeId();
				item.propertyMap.set(138, currentGroup);
				if (child != null) {
					child.propertyMap.set(138, currentGroup);
				}
			}
		}
	}

	public static void resolveLinks(LruCache<Shape> textboxes, HashMap<Integer, IntMap<Shape>> groupedLinks) {
		for (Shape textbox : textboxes.values()) {
			// Textboxes whose anchorX has no group are left untouched.
			IntMap<Shape> group = BitArrays.getIfPresent(groupedLinks, textbox.anchorX);

			if (group != null) {
				assignLinkIds(textbox, group, textbox.getEditContext());
			}
		}
	}

	public static void removeInvalidLink(Shape invalidTextbox) {
		invalidTextbox.removeProperty(138);

		BaseDocument context = invalidTextbox.getEditContext();

		app.doc.layout.LabelUtil.logFormatted(context.warningCallback, 65536, 17, "Invalid textbox link for shape {0}, removed.",
				invalidTextbox.getName());
	}

	public static Shape findLinkedTarget(Shape linkTextBox, LruCache<Shape> textBoxes) {
		// A positive getRotation value is used as the key into textBoxes; zero or less gives null.
		if (linkTextBox.getRotation() > 0) {
			return textBoxes.get(linkTextBox.getRotation());
		}
		return null;
	}

	public final IdGenerator getLookupTable() {
		if (this.lookupTable == null) {
			this.lookupTable = new IdGenerator();
		}
		return this.lookupTable;
	}
}
