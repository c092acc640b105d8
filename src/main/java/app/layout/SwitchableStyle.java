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

    /** A text control's multiline flag: line breaks in the text put into it are kept (SdtUpdater). */
    public boolean multiline;

    public SwitchableStyle(boolean useAlternate) 
    {
        this.useAlternate = useAlternate;
    }
}
