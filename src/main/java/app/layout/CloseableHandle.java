/*
 * Wraps an edit range so that it is cleaned up at most once through release.
 */
package app.layout;

public final class CloseableHandle implements ResourceHandle {
    public boolean closed;
    public EditRange resource;

    public CloseableHandle(EditRange resource) {
        this.resource = resource;
    }
    
    @Override
    public final void release() {
        // Makes release idempotent: any call after a successful one does nothing.
        if (this.closed) {
            return;
        }
        {
            DocumentCleanup.cleanUp(this.resource);
            // Set only after cleanUp returns, so if cleanUp throws, the handle stays open and a
            // later release tries again.
            this.closed = true;
        }
    }

    @Override
    public final Class getHandleType() {
        return CloseableHandle.class;
    }
}
