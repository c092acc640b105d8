/*
 * Holds border byte arrays for a rectangle of table cells given by its start row, start column and
 * counts. Border ids 0 and 3 each keep three slots selected by the horizontal-or-vertical index,
 * while ids 1 and 2 keep a single array.
 */
package app.layout;

public final class TableBorders
{
	public byte[][] firstBorders;
	public byte[] secondBorder;
	public byte[] thirdBorder;
	public byte[][] fourthBorders;
	public int startRow;
	public int startColumn;
	public int rowCount;
	public int columnCount;

	public TableBorders(int startRow, int startColumn, int rowCount, int columnCount)
    {
		this.rowCount = rowCount;
        this.columnCount = columnCount;
	    this.startRow = startRow;
        this.startColumn = startColumn;
        this.fourthBorders = new byte[3][];
        this.firstBorders = new byte[3][];
    }

	/**
	 * For ids 1 and 2 the index is ignored; for ids 0 and 3 it must be 0 to 2, or the array access
	 * throws. Any other id throws IllegalArgumentException.
	 */
	public final void setBorder(int borderId, int horOrVerIndex, byte[] bytes)
    {
        switch (borderId)
        {
            case 0: 
				this.firstBorders[horOrVerIndex] = bytes;
				break;
            case 1: 
            	this.secondBorder = bytes;
				break;
            case 2: 
            	this.thirdBorder = bytes;
				break;
            case 3: 
            	this.fourthBorders[horOrVerIndex] = bytes;
				break;
            default:
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: borderType");
        }
    }
}
