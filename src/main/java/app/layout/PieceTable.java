package app.layout;

import app.codec.BinaryInput;
import app.codec.OutputSink;
import app.util.BitmapUtils;

import java.util.ArrayList;

/**
 * Reads the "PlcfPcd" piece table and keeps its piece descriptors.
 */
public final class PieceTable implements PlcHandler
{
	public int cpStart;
	public ArrayList<PieceDescriptor> pieces = new ArrayList<>();
	public ArrayList<GrpprlEntry> fkpEntries = new ArrayList<>();
	public BinaryInput stream;

	/**
	 * Creates a new object from the FIB and the Table stream.
	 * Determines the type of the piece table and parses it.
	 */
	public PieceTable(Fib fib, BinaryInput tableStream, boolean postInit)
	{
		cpStart = fib.cpStart;

		BlockRef fc = fib.blocks.pieceTableRef;
		// Type 1 blocks precede one type 2 block holding the PlcfPcd; any other type byte throws.
		if (fc.length > 0)
		{
			stream = tableStream;
			tableStream.stream.seek(fc.offset, 0);
			for (;;)
			{
				int type = tableStream.readByte() & 0xFF;
				if (type == 1)
				{
					short sz = tableStream.readShort();
					// Without postInit the block is skipped by moving sz bytes ahead.
					if (postInit)
						BitmapUtils.append(fkpEntries, new GrpprlEntry(tableStream, sz));
					else
					{
						OutputSink sink = tableStream.stream;
						sink.setPosition(sink.getPosition() + sz);
					}
				}
				else if (type == 2)
				{
					int lcb = tableStream.readInt();
					PlcReader.read(tableStream, lcb, 4 + 4, this, "PlcfPcd");
					break;
				}
				else
					throw new IllegalStateException("Unknown format of the piece table.");
			}

			// Returning keeps the fixed pieces below from being added.
			return;
		}

		// Without a piece table the text is described by fixed pieces.
		BitmapUtils.append(pieces, new PieceDescriptor(0, fib.textLength, fib.textOffset, false));

		// The extra text piece follows the main text. With textLength 100 and extraTextLength 20
		// it covers 100 to 120 at file offset textOffset + 100.
		if(!fib.skipExtraText)
		{
			int fharStart = fib.extraTextLength;
			if(fharStart > 0)
			{
				int fHarAddress = fib.textLength;
				BitmapUtils.append(pieces, new PieceDescriptor(fHarAddress, fHarAddress + fharStart, fib.textOffset + fHarAddress, false));
			}
		}
	}

	/**
	 * Searches for the piece containing a given character position.
	 * @param pos Search for the position of this character in the piece table.
	 * @return Index of the first piece containing the position, or -1.
	 */
	public final int findPieceIndex(int pos)
	{
		// Linear scan; if ranges overlap, the lowest index wins.
		for (int i = 0; i < pieces.size(); i++)
		{
			PieceDescriptor piece = getPiece(i);
			if (piece.range.contains(pos))
				return i;
		}
		return -1;
	}

	/**
	 * Called when a new piece descriptor was parsed.
	 * All piece descriptors are stored in a list.
	 */
	@Override
	public final void addPiece(BinaryInput p, int sourceIndex, int charIndex)
	{
		// Uses fkpEntries, which are complete here because every type 1 block is read before the
		// type 2 block.
		PieceDescriptor piece = new PieceDescriptor(p, sourceIndex, charIndex, this.fkpEntries, cpStart);
		BitmapUtils.append(this.pieces, piece);
	}

	public final PieceDescriptor getPiece(int i)
	{
		return this.pieces.get(i);
	}
}
