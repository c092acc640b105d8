/*
 * Style rule with an enabled switch, true on construction, and a ColumnList target that stays null
 * until assigned.
 */
package app.layout;

public class ParagraphRule extends StyleBase {
    public boolean enabled;
    public ColumnList target;

    public ParagraphRule() {
        this.enabled = true;
    }
}
