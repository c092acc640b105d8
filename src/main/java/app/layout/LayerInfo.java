package app.layout;

/**
 * The layer a group frame belongs to (Group.layer). Group.copy gives the copy the layer's own copy,
 * so copies share no layer.
 */
public class LayerInfo implements Cloneable {
    public LayerInfo copy() {
        try {
            return (LayerInfo) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
