/*
 * Adapts the perspective chart layout to two modes chosen by isVertical, which is true only for
 * chart type 14. In vertical mode updateRatio scales offsets by plot height over chart height and,
 * unless reversed, widens the top and bottom margins by computeShift. Otherwise depth is spread
 * evenly over the series, getViewDepth is fixed at 90, and layoutSeries caps the stacked depth at
 * three quarters of the plot height or centers it through the side margins.
 */
package app.layout;

import app.codec.Rectangle;

public final class ProportionalLayout extends PerspectiveChart
{
    /**
     * Returns a quarter of the excess of max over 0.42 times min when max / min exceeds 0.42, else
     * 0; for example, min 100 and max 80 give (80 - 42) / 4 = 9.5.
     */
    public static float computeShift(float min, float max) 
    {
        if (max / min > 0.42)
            return (max - min * 0.42F) / 4.0F;
        return 0.0F;
    }

    @Override
    public final int getViewDepth() 
    {
        if (!isVertical())
            return 90;
        else
            return super.getViewDepth();
    }

    @Override
    public final int getSeriesSize() 
    {
        return this.axisOptions.getSeriesCount() - 1;
    }

    @Override
    public final void layoutSeries()
    {
        super.layoutSeries();
        if (!this.isVertical()) 
        {
            float totalHeight = this.depthY * this.getSeriesSize();
            // For example, plot height 400, four series and depthY 100 give a total of 400, above
            // the 300 cap, so depthY becomes 75; a total of 240 instead adds (400 - 320) / 2 = 40
            // to each side margin.
            if (totalHeight > this.getPlotHeight() * 3.0F / 4.0F)
            {
                float limitedHeight = this.getPlotHeight() * 3.0F / 4.0F;
                this.depthY = limitedHeight / this.getSeriesSize();
                if (this.axis.getNormalizedPosition() == 0)
                    this.marginBottom = Math.max(this.marginBottom, (this.plotBounds.height - limitedHeight) / 2.0F);
                else
                    this.marginBottom = Math.min(this.marginBottom, (this.plotBounds.height - limitedHeight) / 2.0F);

                this.marginTop = this.plotBounds.height - this.marginBottom;
            }
            else
            {
                float shift = (this.getPlotHeight() - totalHeight * 4.0F / 3.0F) / 2.0F;
                this.marginLeft += shift;
                this.marginRight += shift;
            }
        }

    }

    @Override
    public final void layoutBars() {}

    @Override
    public final void updateRatio() 
    {
        if (this.isVertical()) 
        {
            updateOffsets(this.getPlotHeight() / this.chart.getHeight());
            if (!this.reversed && this.isVertical())
            {
                Rectangle bounds = this.plotBounds;
                float shift = computeShift(bounds.width, bounds.height);
                this.marginTop += shift;
                this.marginBottom += shift;
            }
        }
        else 
        {
            this.depthX = 0.0F;
            // A series size of 0 gives depth 0 rather than a division by zero.
            this.depthY = this.getSeriesSize() != 0 ? this.getPlotHeight() / this.getSeriesSize() : 0.0F;
        }

    }

    public final boolean isVertical() 
    {
        return this.axisOptions.getChartType() == 14;
    }

    public ProportionalLayout(ChartDefinition chart, AxisOptions axisOptions, LayoutState parameters, Rectangle screenSize, boolean fixedRatio) 
    {
        super(chart, axisOptions, parameters, screenSize, fixedRatio);
    }
}
