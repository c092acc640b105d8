package app.layout;

/** A stacked frame container; ShapeRunNode lets a shape in one flow, as in a ContainerNode. No file uses a member of it yet; its members come when the files that use them land. */
public interface StackedFrame {
}
