package app.layout;

/**
 * Something a field result holds on to until it is released (CloseableHandle, added to a field's
 * builder by StyleReferenceField): release frees it, and the handle type tells what it is.
 */
public interface ResourceHandle {
    void release();

    Class getHandleType();
}
