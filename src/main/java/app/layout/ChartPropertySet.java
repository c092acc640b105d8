package app.layout;

/** The chart properties a layout request carries (LayoutNode applies them to a ContainerLayoutNode). No file uses a member of it yet. */
public class ChartPropertySet {
}
