/*
 * Decides whether a table is flagged and records its item count. For document types other than 10
 * and 11 the flag is always set. For those two types it is set when a heading attribute in the
 * first row's table style names a font not found in TabAlignmentRegistry.names, or when the first
 * row lacks either of two flag bits.
 */
package app.layout;

import app.codec.StringIntMap;
import java.util.ArrayList;

public final class LayoutFlags {

	public boolean flagged;
	public int count;

	public LayoutFlags(EditRange document, TableNode table) {
		this.flagged = false;

		boolean bothSet;
		if (document.documentType != 10 && document.documentType != 11) {
			this.flagged = true;
		} else {
			// Types 10 and 11 read the first row, so the table needs at least one row.
			RowProperties s0 = table.getRows().get(0).state;
			RegistryEntry entry = document.styles.getStyleById(s0.getStyleIndex(), false);
			TableStyleRun content = TableStyleRun.class.isInstance(entry)
					? (TableStyleRun) entry : null;
			if (content != null) {
				boolean wasFlagged = this.flagged;
				StringIntMap names = TabAlignmentRegistry.names;
				boolean atLeastOne = false;
				ArrayList<?> list = (ArrayList<?>) content.getEntries().toList();
				scan:
				for (Object item : list) {
					ItemEntry e = (ItemEntry) item;
					if (e.hasAttributes()) {
						AttributeMap attributes = e.getAttributes();
						int[] keys = TextFormat.headingKeys;

						for (int i : keys) {
							if (attributes.contains(i)) {
								FontReference info = (FontReference) attributes.get(i);
								// indexOf returns Integer.MIN_VALUE for an unknown name, and one
								// such name ends the whole scan.
								if (TabAlignmentRegistry.names.indexOf(info.getName()) == Integer.MIN_VALUE) {
									atLeastOne = true;
									break scan;
								}
							}
						}
					}

				}

				this.flagged = atLeastOne | wasFlagged;
			}

			int f1 = s0.getFlags();
			// Bits 9 and 10 (values 512 and 1024) must both be set to keep the flag clear.
			bothSet = (f1 & 512) != 0 && (f1 & 1024) != 0;
			this.flagged = this.flagged
					| (!bothSet);
		}

		this.count = table.getItemCount();
	}
}
