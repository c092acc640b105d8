package app.layout;

/** META-INF/container.xml of an ePub, which points at the package (.opf) file. */
public final class ContainerWriter extends XmlWriterBase {
    public ContainerWriter(String documentName, PlotState saveContext) {
        super("META-INF/container.xml", documentName, saveContext);
    }
}
