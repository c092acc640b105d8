package app.layout;

/**
 * A generated-content node that refers to a label by its name and writes what it shows of that
 * label into a render context.
 */
public abstract class TargetNodeBase {
    public String name;

    public TargetNodeBase(String name) {
        this.name = name;
    }

    public abstract void render(LabelRenderContext context);
}
