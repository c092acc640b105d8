/*
 * Node in a parent-linked chain that holds a declaration. resolveValue reports the node's value
 * only where it differs from the value of the nearest ancestor marked as root.
 */
package app.layout;

public final class ListNode
{
    public CssDeclaration value;

    public CssDeclaration otherValue;

    public boolean isMerged;
    public ListNode parent;
    public boolean isRoot;

    public ListNode(CssDeclaration value, CssDeclaration otherValue, boolean isMerged, ListNode parent, boolean isRoot)
    {
        this.value = value;
        this.isMerged = isMerged;
        this.parent = parent;
        this.isRoot = isRoot;
        this.otherValue = otherValue;
    }

    // Returns the value unless it matches the one of the nearest root ancestor.
    public final CssDeclaration resolveValue()
    {
        if(value == null) {
            return null;
        }

        // The search starts at the parent, so the node's own isRoot flag is not consulted. With no
        // root ancestor, x stays null and the value is returned.
        ListNode ptr = parent;
        CssDeclaration x = null;

        while(ptr != null) {
            if(ptr.isRoot) {
                x = ptr.value;
                break;
            }

            ptr = ptr.parent;
        }

        // Values are compared through value.sameAs, not by reference.
        boolean same = (value == null && x == null)
            || (value != null && (x != null && value.value.sameAs(x.value)));

        if(!same) {
            return value;
        }

        return null;
    }
}
