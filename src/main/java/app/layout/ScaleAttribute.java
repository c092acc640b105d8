package app.layout;

public final class ScaleAttribute extends ScaleBase
{
  public double getScale()
  {
    // Property 30 must hold a Double; the value is unboxed.
    return (Double) super.properties.peekValue(30);
  }

  @Override
  public int getType()
  {
    return 12;
  }
}
