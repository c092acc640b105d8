package app.codec;

/**
 * One entry of a tagged document's structure elements (StructureInfo.elements): the marked node,
 * whose structParent key the parent tree files the element under (a negative key files nothing),
 * and the structure element made for it (none, null, for a node that got no element). The node
 * is typed as the codec object that carries a structParent key, the link annotation.
 */
public final class ElementEntry {
    public LinkAnnotation node;
    public StructureElement element;
}
