/*
 * Pushes an IndexValue for the sheet's row map entry at argument onto the state's value stack.
 */
package app.layout;

public final class RowIndexHandler extends CellWalker<EvalState>
{
	@Override
	public final void apply(EvalState state, int argument)
	{
		SheetData wv = state.sheet;

		((ValueStack) state.sink).push(new IndexValue(((ValueStack) state.sink).context,

			wv.rowMap.lookup.get(argument)));
	}
}
