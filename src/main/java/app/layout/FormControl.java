/*
 * A FillProperties subtype that adds visibility, a level and SVG resource options, and reports
 * save format 44.
 */
package app.layout;

public class FormControl extends FillProperties {
    public boolean visible  =  true;
    public int level = 1;
    public SvgResourceOptions resourceOptions = new SvgResourceOptions();

    /**
     * Save format 44 identifies this FillProperties subtype.
     */
    @Override
    public int getSaveFormat() {
        return 44;
    }
}
