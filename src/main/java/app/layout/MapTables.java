/*
 * Holds four static integer lookup tables filled once when the class loads.
 */
package app.layout;

import app.codec.IntMap;

public final class MapTables
{
	public static IntMap horizontalTable = new IntMap();

	public static IntMap verticalTable = new IntMap();

	public static IntMap signTable = new IntMap();

	public static IntMap offsetTable = new IntMap();

	static
	{
		MapTables.horizontalTable.put(0, 2);

		MapTables.horizontalTable.put(1, 0);

		MapTables.horizontalTable.put(2, 1);

		MapTables.verticalTable.put(0, 0);

		MapTables.verticalTable.put(2, 2);

		MapTables.verticalTable.put(1, 1);

		// Keys step down by 4 from 0 to -16 and map to 1 through 5, with -1 mapping to 0.
		MapTables.signTable.put(-1, 0);

		MapTables.signTable.put(0, 1);

		MapTables.signTable.put(-4, 2);

		MapTables.signTable.put(-8, 3);

		MapTables.signTable.put(-12, 4);

		MapTables.signTable.put(-16, 5);

		MapTables.offsetTable.put(-1, 0);

		// Same steps as signTable but one lower, so 0 maps to -1, -4 to 1 and -20 to 5, while -1
		// still maps to 0.
		MapTables.offsetTable.put(0, -1);

		MapTables.offsetTable.put(-4, 1);

		MapTables.offsetTable.put(-8, 2);

		MapTables.offsetTable.put(-12, 3);

		MapTables.offsetTable.put(-16, 4);

		MapTables.offsetTable.put(-20, 5);
	}
}
