/*
 * Axis options of chart type 12 whose scale is Double property 30.
 */
package app.layout;

public final class ScaleAttribute extends AxisOptions
{
  public double getScale()
  {
    return (Double) super.properties.get(30);
  }

  @Override
  public int getChartType()
  {
    return 12;
  }
}
