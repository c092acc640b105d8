package app.layout.engine;

/**
 * Category text labels (LabelSource type 3): LabelUtil.layoutLabel reads them as a TextLabelSource
 * (its items).
 */
public class CategoryLabelSource extends TextLabelSource {
    public CategoryLabelSource() {
        this.type = 3;
    }
}
