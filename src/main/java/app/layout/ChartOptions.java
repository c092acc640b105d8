/*
 * An option record reporting type 14 and carrying an id string plus locked and checked flags.
 */
package app.layout;

public final class ChartOptions extends OptionRecord {
    public String idString;
    public boolean locked;
    public boolean checked;

    @Override
    public final int getType() {
        return 14;
    }
}
