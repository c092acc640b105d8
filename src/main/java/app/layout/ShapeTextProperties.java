// Result type of ContainerShape.getShapeProperties(), written from LabelUtil's callers (a text box page takes the body's anchor, text flow and fit-to-text: setAnchorMode(int), setTextFlow(int), setFitShapeToText(boolean); a copied frame's description: setDescription(String)).
package app.layout;

public class ShapeTextProperties {
    private int anchorMode;
    private int textFlow;
    private boolean fitShapeToText;
    private String description;

    public void setAnchorMode(int anchorMode) {
        this.anchorMode = anchorMode;
    }

    public void setTextFlow(int textFlow) {
        this.textFlow = textFlow;
    }

    public void setFitShapeToText(boolean fitShapeToText) {
        this.fitShapeToText = fitShapeToText;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
