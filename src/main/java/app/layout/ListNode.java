package app.layout;

public final class ListNode
{
    public AttributeValue value;

    public AttributeValue otherValue;

    public boolean isMerged;
    public ListNode parent;
    public boolean isRoot;

    public ListNode(AttributeValue value, AttributeValue otherValue, boolean isMerged, ListNode parent, boolean isRoot)
    {
        this.value = value;
        this.isMerged = isMerged;
        this.parent = parent;
        this.isRoot = isRoot;
        this.otherValue = otherValue;
    }

    // Returns the value unless it matches the one of the nearest root ancestor.
    public final Attribute2 resolveValue()
    {
        // A null value always resolves to null.
        if(value == null) {
            return null;
        }

        ListNode ptr = parent;
        Attribute2 x = null;

        // Only the nearest root ancestor counts; with no root ancestor the value is returned.
        while(ptr != null) {
            if(ptr.isRoot) {
                x = ptr.value;
                break;
            }

            ptr = ptr.parent;
        }

        // Values are compared through holder.sameAs, not by reference.
        boolean same = (value == null && x == null)
            || (value != null && (x != null && value.holder.sameAs(x.holder)));

        if(!same) {
            return value;
        }

        return null;
    }
}
