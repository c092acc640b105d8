/*
 * Supplies default CSS declarations for a list element. It sets display block and a bullet type
 * chosen by how many enclosing ol, ul, dir or menu elements it has. It also adds a 36-unit start
 * padding, and a type attribute of disc, circle or square puts a further list-style-type
 * declaration after the default one.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;

public final class ListStyleHandler extends RtfDisplayHandlerBase
{
    public static final ContentTypeTable listStyleTypes = new ContentTypeTable("disc", "circle", "square");

    @Override
    public final void addStyleRules(StyleTarget element, AttributeSnapshotList declarations)
    {
        declarations.put(new CssDeclaration("display", CssValue.BLOCK, (byte) 0));
        int depth = 0;
        ElementRef parent = element.getParent();

        // Default bullet shape follows the nesting depth of enclosing lists
        while (parent != null && depth < 2)
        {
            if ("ol".equals(parent.getLocalName()) || "ul".equals(parent.getLocalName()) || "dir".equals(parent.getLocalName()) || "menu".equals(parent.getLocalName()))
                ++depth;

            parent = parent.getParent();
        }

        CssValue bullet;
        switch (depth)
        {
            case 0:
                bullet = CssValue.DISC;
                break;
            case 1:
                bullet = CssValue.CIRCLE;
                break;
            default:
                bullet = CssValue.SQUARE;
        }

        declarations.put(new CssDeclaration("list-style-type", bullet, (byte) 0));
        declarations.put(new CssDeclaration("-aw-padding-start", new Length(36.0D, 4), (byte) 0));
        // The type attribute is normalized, with an empty string when absent. A value outside the
        // three cases adds no second declaration.
        String type = MessageFormatter.normalize(element.getAttribute("type", ""));

        switch (listStyleTypes.indexOf(type))
        {
            case 0:
                declarations.put(new CssDeclaration("list-style-type", CssValue.DISC, (byte) 0));
                break;
            case 1:
                declarations.put(new CssDeclaration("list-style-type", CssValue.CIRCLE, (byte) 0));
                break;
            case 2:
                declarations.put(new CssDeclaration("list-style-type", CssValue.SQUARE, (byte) 0));
        }
    }
}
