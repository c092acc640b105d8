package app.layout;

public class PropertySet implements Cloneable {

	public PropertySet(DocumentStyles owner) {
		super();
		this.owner = owner;
	}

	/** A set with no owning theme (StyleSheetSet makes one per property group). */
	public PropertySet() {
	}

	public String label;
	public ColorBase[] slots = new ColorBase[16];
	public DocumentStyles owner;

	/**
	 * Ids 12 to 15 share slots 0, 2, 1 and 3. Other ids index directly and must be 0 to 11.
	 */
	public final ColorBase getSlot(int id) {
		switch (id) {
			case 12 :
				id = 0;
			break;
			case 13 :
				id = 2;
			break;
			case 14 :
				id = 1;
				break;
			case 15 :
				id = 3;
				break;
		}
		return slots[id];
	}

	/**
	 * Falls back to the empty colour (Color2.EMPTY) when slot 6 is unset.
	 */
	public int getLevel() {
		ColorBase v = getSlot(6);
		return v == null ? app.codec.ColorConverter.toArgb(app.codec.Color2.EMPTY)
		        : app.codec.ColorConverter.toArgb(v.resolve(owner, null));
	}

	/**
	 * The copy gets a new slots array filled with each slot's copy().
	 */
	public final PropertySet copy() {

		PropertySet obj;
		try {
			obj = (PropertySet) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}

		obj.slots = new ColorBase[16];
		for (int i = 0; i < 16; i++) {
			if (slots[i] != null) {
				obj.slots[i] = slots[i].copy();
			}
		}
		return obj;
	}

}
