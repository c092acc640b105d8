// Stand-in: result type of ParagraphPart.getLayoutMode(), written from its caller SplitPartMerger (:44, :203 on a math line): whether the part is laid out as an equation.
package app.layout;

/**
 * A part's layout mode. No file gives which parts are equations, so none is one: SplitPartMerger then
 * treats every part as text and makes its structural checks.
 */
public class PartLayoutMode {
    // Stand-in: no file gives the equation mode of a part.
    public boolean isEquation() {
        return false;
    }
}
