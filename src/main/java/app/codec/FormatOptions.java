// Stand-in: the options a field result's text is formatted with (app.layout.FieldResult.formatText hands FieldFormatter.format the DEFAULT ones); no file shows an option, so it holds none.
package app.codec;

public final class FormatOptions {
    public static final FormatOptions DEFAULT = new FormatOptions();
}
