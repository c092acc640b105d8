/*
 * Hands an OLE storage or a binary input to the base constructor.
 */
package app.layout;

public final class ShapeWrapper2 extends ShapeWrapperBase
{
  public ShapeWrapper2(app.codec.OleStorage2 storage)
  {
    super(storage);
  }

  public ShapeWrapper2(app.codec.BinaryInput istream)
  {
    super(istream);
  }
}
