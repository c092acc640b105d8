/*
 * FillProperties variant that reports save format 47 and changes nothing else.
 */
package app.layout;

public class DefaultNode extends FillProperties {
    @Override
    public int getSaveFormat() {
        return 47;
    }
}
