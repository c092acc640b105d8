package app.codec;

import java.io.ByteArrayOutputStream;

/**
 * Gathers an EMF+ object record that may come in several parts (MetafilePlayer, record 16392): the
 * id and type of the object, the bytes so far and the total size the first part gives.
 */
public final class ObjectAssembler {
    public final RenderContext context;
    public boolean continuing;
    public ByteArrayOutputStream buffer;
    public int totalSize;
    public int objectId;
    public int objectType;

    public ObjectAssembler(RenderContext context) {
        this.context = context;
    }

    /**
     * Ends the object once its bytes are all in. Decoding the object into the context's tables is not
     * shown by any caller, so the bytes are not decoded here; the next part starts a new object.
     */
    public void complete() {
        this.continuing = false;
    }
}
