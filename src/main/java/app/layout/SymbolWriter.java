package app.layout;

/// <summary>
/// Layout node that stores begin, end and separator characters.
/// </summary>
public final class SymbolWriter extends DrawingWriterBase
{
	/// <summary>
	/// Sets the separator character; '│' is the default.
	/// </summary>
	public final void setSeparatorChar(char symbol) { setCharAttribute(15200, symbol, symbol != '│'); }

	/// <summary>
	/// Sets the end character; ')' is the default.
	/// </summary>
	public final void setEndChar(char symbol) { setCharAttribute(15190, symbol, symbol != ')'); }

	/// <summary>
	/// Sets the begin character; '(' is the default.
	/// </summary>
	public final void setBeginChar(char symbol) { setCharAttribute(15180, symbol, symbol != '('); }

	/// <summary>
	/// Returns the begin (15180), end (15190) or separator (15200) character; an unset one gives its default.
	/// </summary>
	public final Object getSymbol(int key)
	{
		Object symbol = getAttribute(key);
		if (symbol != null)
			return symbol;
		return key == 15180 ? '(' : key == 15190 ? ')' : key == 15200 ? '│' : null;
	}

	/// <summary>
	/// Returns the node kind.
	/// </summary>
	@Override
	public final int getKind() { return 6; } 
}
