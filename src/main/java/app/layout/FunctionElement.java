/*
 * Lays out a function as two inner boxes, one for the name and one for the argument, both built on
 * the same tree element. addChild routes each incoming child to one box by its layout type.
 * arrangeChildren lays the boxes out and shifts a taller argument, and layoutChildren then widens
 * the name box to leave a gap before the argument. The hooks that run before and after layout hand
 * over to LayoutUtil.
 */
package app.layout;

import app.codec.Rectangle;

/* Layout node for a function element, made of a name part and an argument part. */
public final class FunctionElement extends LayoutNode3 {
    public LayoutNode3 nameBox;
	
	public LayoutNode3 argumentBox;

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        
        // Widen the name box unless the argument starts right against it.
        float left = nameBox.bounds.left;
        float top = nameBox.bounds.top;
        float width = nameBox.bounds.width;
        float height = nameBox.bounds.height;
        boolean noGap = false;
        if (argumentBox.children.size() != 0 && argumentBox.children.get(0).children.size() != 0) {
            LayoutNode3 first = argumentBox.children.get(0).children.get(0);
            // There is no gap when the argument's first inner node has depth 6 and is shorter than
            // its box ascent, or when it is a math text run that opens with one of
            // FractionLayout.OPERATOR_CHARS.
            if (first.getDepth() == 6 && first.bounds.height < first.getLayoutBox().getAscent()) {
                noGap = true;
            } else {
                MathTextElement run = first instanceof MathTextElement ? (MathTextElement) first : null;
                if (run != null && run.text.length() > 0) {
                    noGap = app.codec.ArrayUtil.containsChar(FractionLayout.OPERATOR_CHARS, run.text.charAt(0));
                }
            }
        }
        // The gap is 0.075 of the font size, so at size 20 the name box grows by 1.5.
        width += (noGap ? 0.0f : 0.075f) * props.getFontSize();
    
        // The bounds are replaced with a new rectangle rather than edited in place.
        nameBox.bounds = new Rectangle(left, top, width, height);
    }
    
    @Override
    public final void arrangeChildren() {
        // First element at the top level: add a spacer before the name.
        if (parent.element.getLayoutType() == 0 && index == 0) {
            // The spacer uses the ascent as its depth and the midpoint between ascent and descent
            // as its y.
            float depth = getLayoutBox().getAscent();
            float y = (getLayoutBox().getAscent() - getLayoutBox().getDescent()) / 2;
            addSpacer(nameBox, depth, y);
        }    
        nameBox.layout();                
        argumentBox.layout();
        
        // Shift vertical position of the argument.
        if (argumentBox.bounds.height > nameBox.bounds.height) {
            // Only an argument taller than the name moves, by 0.075 of the font size, and
            // centerOffset is raised by the same amount.
            float shift = props.getFontSize() * 0.075f;
            LayoutUtil.translate(argumentBox, 0.0f, shift);
            argumentBox.centerOffset = argumentBox.getCenterOffset() + shift;
        }
        
        super.arrangeChildren();
    }
    
    @Override
    public final void addChild(LayoutNode3 child) {        
        LayoutNode3 node;
        switch (child.element.getLayoutType()) {
        case 14:
            node = nameBox;
            break;
        
        case 8:
            node = argumentBox;
            break;

        default:
            // Any other layout type is rejected.
            throw new IllegalArgumentException("Function element can have only function name and argument parts.");
        }
        node.addChild(child);
    }

    public FunctionElement(RunContext interpreter, MathTreeNode element) {
        super(interpreter, element);
        nameBox = new LayoutNode3(interpreter, element);
        argumentBox = new LayoutNode3(interpreter, element);
        // super.addChild attaches the boxes directly, bypassing the routing in this class's
        // addChild.
        super.addChild(nameBox);
        super.addChild(argumentBox);
    }
    
    @Override
    public final void afterChildrenLayout() {
        LayoutUtil.afterFunctionLayout(this);
    }
    
    @Override
    public final void beforeLayout() {
        LayoutUtil.beforeFunctionLayout(this);
    }
}
