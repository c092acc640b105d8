/*
 * Holds list text strings and the PLC entries that point to them. Reading fills entries from the
 * FIB's list-text range. Writing registers each text in the string table and records where the
 * entries landed in the output.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;
import java.util.ArrayList;

public final class ListStyleData {
	public final String getText(int index) {
		// An index past the end yields null rather than throwing; a negative index still throws
		// from ArrayList.
		if (index >= this.texts.size()) {
			return null;
		} else {
			String txt = this.texts.get(index);
			return txt;
		}

	}

	public ArrayList<String> texts = new ArrayList<>();
	public ListTextPlc entries;

	public final void writeTo(WordFibReader owner, DataCtx ctx, DataWriter output) {
		int count = this.texts.size();
		// With no texts nothing is written and the FIB's list-text range keeps its old offset and
		// length.
		if (count == 0) {
		} else {
			// The loop runs over entries but indexes texts, so texts must hold at least as many
			// strings as there are entries.
			for (int index = 0; index < this.entries.getCount(); ++index) {
				ListTextEntry er = (ListTextEntry) this.entries.get(index);
				er.textIndex = ctx.addString(5, this.texts.get(index));
			}
			// The offset is taken before writing and the length is the distance moved: starting at
			// 100 and ending at 160 gives length 60.
			owner.fibTable.listTexts.offset = (int) output.output.getPosition();
			this.entries.write(output);
			owner.fibTable.listTexts.length = (int) (output.output.getPosition() - (long) owner.fibTable.listTexts.offset);
		}
	}

	public ListStyleData() {
		this.entries = new ListTextPlc();
	}

	public ListStyleData(WordFibReader owner, BinaryInput input) {
		this.entries = new ListTextPlc();
		// Unsupported FIB versions and an empty list-text range leave entries empty.
		if (WordFibReader.isUnsupported(owner.fibVersion)) {
		} else {
			FileRange range = owner.fibTable.listTexts;
			if (range.length == 0) {
			} else {
				this.entries.read(input, range);
			}
		}
	}
}
