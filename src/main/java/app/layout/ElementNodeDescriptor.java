package app.layout;

// Stand-in: result type of ElementNode.descriptor, written from its one caller (ElementNode.getClosingText returns descriptor.closingText); no file sets it.
public class ElementNodeDescriptor {
    // Stand-in: no file gives the closing text; "" as ParentNode.getClosingText gives when not overridden.
    public String closingText = "";
}
