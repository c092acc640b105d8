/*
 * Holds a line width, an optional start and end document node and a smoothness flag; the shared
 * DEFAULT has width 1, no nodes and smoothing on.
 */
package app.layout;

public final class BorderFormat
{
    public int lineWidth;
    public DocumentNode startLine;
    public DocumentNode endLine;
    public boolean isSmooth;

    public BorderFormat()
    {
	lineWidth = 1;
	startLine = null;
	endLine = null;
	isSmooth = true;
    }

    /**
     * Unlike the no-argument constructor, this leaves isSmooth at Java's default of false.
     */
    public BorderFormat(int width)
    {
	lineWidth = width;
	startLine = null;
	endLine = null;
    }

    public BorderFormat(int width, DocumentNode start, DocumentNode end)
    {
	lineWidth = width;
	startLine = start;
	endLine = end;
    }

    public static BorderFormat DEFAULT = new BorderFormat();
}
