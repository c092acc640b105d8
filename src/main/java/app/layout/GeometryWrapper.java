package app.layout;

/**
 * Forwards every call to box.getGeometry(), fetched again each time. The wrapper keeps no state of
 * its own.
 */
public class GeometryWrapper
{
    public ContainerShape box;

    public GeometryWrapper(ContainerShape tbeAdapter)
    {
        // A null box is not rejected here, so a later call would throw NullPointerException.
        box = tbeAdapter;
    }

    /**
     * Gets x
     */
    public double getX()
    {
        return box.getGeometry().getX();
    }

    /**
     * Gets y
     */
    public double getY()
    {
        return box.getGeometry().getY();
    }


    /**
     * Gets width
     */
    public double getWidth()
    {
        return box.getGeometry().getWidth();
    }


    /**
     * Gets height
     */
    public double getHeight()
    {
        return box.getGeometry().getHeight();
    }

    /**
     * Gets the number of columns
     */
    public int getColumnCount()
    {
        return box.getGeometry().getColumnCount();
    }

    /**
     * Gets the number of rows
     */
    public int getRowCount()
    {
        return box.getGeometry().getRowCount();
    }


    public void setX(double xPos)
    {
        box.getGeometry().setX(xPos);
    }

    public void setY(double yPos)
    {
        box.getGeometry().setY(yPos);
    }

    public void setWidth(double w)
    {
        box.getGeometry().setWidth(w);
    }


    public void setHeight(double h)
    {
        box.getGeometry().setHeight(h);
    }

    /**
     * Sets the number of columns
     */
    public void setColumnCount(int count)
    {
        box.getGeometry().setColumnCount(count);
    }


    /** The gap before the geometry (ChartBounds adds it to the gap after). */
    // Stand-in: no file shows where the gap is kept.
    public double getGapBefore()
    {
        return 0.0d;
    }

    /** The gap after the geometry. */
    // Stand-in: no file shows where the gap is kept.
    public double getGapAfter()
    {
        return 0.0d;
    }
}
