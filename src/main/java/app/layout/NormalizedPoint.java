package app.layout;

/**
 * Represents x and y coordinates as a fraction of the container of the object. The value in the
 * range between 0 and 1 designates which part of the size of the element the point is in.
 */
public final class NormalizedPoint extends PictureEffect
{
  public double x;
  public double y;


  /**
   * Represents the x coordinate as a fraction of the container of the object. The value must be
   * within the range between 0 and 1.
   */
  public void setX(double value)
  {
    // Both ends are inclusive. NaN fails neither comparison, so it is stored.
    if (value < 0 || value > 1)
    {
      throw new IllegalArgumentException(
        "Specified argument was out of the range of valid values.\r\nParameter name: value");
    }
    x = value;
  }


  /**
   * Represents the y coordinate as a fraction of the container of the object. The value must be
   * within the range between 0 and 1.
   */
  public void setY(double value)
  {
    if (value < 0 || value > 1)
    {
      throw new IllegalArgumentException(
        "Specified argument was out of the range of valid values.\r\nParameter name: value");
    }
    y = value;
  }


  @Override
  public int size()
  {
    return 15;
  }


  @Override
  public boolean equals(Object obj)
  {
    // super.equals must reject objects that are not NormalizedPoint, or the cast below throws.
    if (!super.equals(obj))
      return false;
    NormalizedPoint np = (NormalizedPoint) obj;
    return app.codec.MathUtil.equal(np.x, x)
      && app.codec.MathUtil.equal(np.y, y);
  }


  @Override
  public int hashCode()
  {
    return 0xf ^ app.codec.BooleanHash.hash(x)
      ^ app.codec.BooleanHash.hash(y);
  }
}
