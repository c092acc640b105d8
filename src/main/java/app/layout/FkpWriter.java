/*
 * Packs (cp, fc, px) entries into 512-byte pages that a subclass creates through newPage. Each
 * finished page is kept with its first and last key. addPixel opens pages lazily and starts a
 * fresh page when the current one refuses an entry. writeTo flushes any open page, writes every
 * page and returns an index from key range to page number.
 */
package app.layout;

import app.codec.OutputSink;
import app.util.Helpers;
import java.util.ArrayList;

public abstract class FkpWriter {

	public ArrayList<FkpPage> entries;
	public PageBuilder pageBuilder;
	/**
	 * Stays true until the first addPixel call creates the first page.
	 */
	public boolean initialPending;

	public FkpWriter() {
		this.entries = new ArrayList<FkpPage>();
		this.initialPending = true;
	}

	public final void addPixel(int cp, int fc, PixelData px) {
		if (this.initialPending) {
			this.pageBuilder = this.newPage();
			this.initialPending = false;
		}

		if (!this.pageBuilder.tryAdd(cp, fc, px)) {
			this.flushPage();
			this.pageBuilder = this.newPage();
			if (!this.pageBuilder.tryAdd(cp, fc, px)) {
				// An entry that does not fit even a freshly created page cannot be stored.
				throw new IllegalStateException("Cannot add PX to the FKP.");
			}
		}
	}

	public abstract PageBuilder newPage();

	public final void flushPage() {
		PageBuilder pageBuilder = this.pageBuilder;
		pageBuilder.data.seek(0L, 0);
		pageBuilder.table.writeEntries(pageBuilder.encoder);
		// the last byte of the 512-byte page holds the entry count
		pageBuilder.data.seek(511L, 0);
		pageBuilder.encoder.writeByte((byte) (pageBuilder.table.getCount()));
		int lowKey = pageBuilder.table.keys.get(0);
		int highKey = pageBuilder.table.keys.size > 0
				? pageBuilder.table.keys.get(pageBuilder.table.keys.size - 1) : 0;
		byte[] bytes = pageBuilder.data.toArray();
		Helpers.addItem(this.entries, new FkpPage(lowKey, highKey, bytes));
		// Cleared so that writeTo does not flush the same page a second time.
		this.pageBuilder = null;
	}

	public final PageIndex writeTo(OutputSink output) {
		if (this.pageBuilder != null) {
			this.flushPage();
		}

		PageIndex index = new PageIndex(4);
		for (int i = 0; i < this.entries.size(); i++) {
			FkpPage page = this.entries.get(i);
			// Dividing by 512 turns the byte position into a page number: at position 1024 this
			// page is number 2.
			int offset = (int) output.getPosition() / 512;
			output.write(page.bytes, 0, page.bytes.length);
			index.add(page.range.first, page.range.last, new PageOffset(offset));
		}
		return index;
	}
}
