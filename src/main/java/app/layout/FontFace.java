package app.layout;

/**
 * A category of a diagram definition (written as dgm:cat): its type and its priority.
 */
public class FontFace {
    public String type;
    public String priority;
}
