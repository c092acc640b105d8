package app.layout;

public final class SwitchableStyle extends BaseSeriesStyle
{
    public boolean useAlternate;

    @Override
    public final int getSeriesType() 
    {
        return this.useAlternate ? 11 : 12;
    }

    public boolean selected;

    public SwitchableStyle(boolean useAlternate) 
    {
        this.useAlternate = useAlternate;
    }
}
