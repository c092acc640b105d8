package app.codec;

/**
 * A metafile gradient fill: readFrom reads its count of index records, evaluate turns the fill's vertices
 * (packed points with their colours) into the shapes that draw it.
 */
public abstract class BaseFunction {
    public abstract DocumentSource evaluate(long[] points, Color2[] colors);

    public abstract void readFrom(RecordReader input, int count);
}
