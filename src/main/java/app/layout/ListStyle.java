package app.layout;

/**
 * A list style (CounterState.defaultStyle): its list-style-type name, its number format, and the
 * HTML type and CSS list-style-type written for it (ListCounter, ListItemRenderer). The table of
 * styles (ALL, forKeyword, of) comes with those files.
 */
public class ListStyle {
    public String name;
    public int format;
    public String htmlType;
    public String cssType;
}
