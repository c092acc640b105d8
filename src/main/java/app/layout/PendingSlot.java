/*
 * Groups an IdAllocator, a TransientStore and a PropertyRule with a counter; the slot is active
 * only while pendingCount is above zero.
 */
package app.layout;

import app.layout.common.TransientStore;

public final class PendingSlot
{
    public IdAllocator store;
    public TransientStore cache;
    public PropertyRule rule;
    public int pendingCount;

    public PendingSlot(IdAllocator mainStore, TransientStore transient2)
    {
        store = mainStore;
        cache = transient2;
    }

    public final boolean isActive()
    {
        return pendingCount>0;
    }
}
