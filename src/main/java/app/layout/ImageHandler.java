package app.layout;

/** The picture side of a TreeBuilderVisitor: the visitor hands it each group and container shape outside a nested part. */
public interface ImageHandler {
    void addGroup(GroupShape shape);

    void addContainer(ContainerShape shape);
}
