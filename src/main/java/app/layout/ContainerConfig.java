package app.layout;

/** A container configuration under which Repeater skips a shape with no drawable content and no brush. No file uses a member of it yet; its members come when the files that use them land. */
public interface ContainerConfig {
}
