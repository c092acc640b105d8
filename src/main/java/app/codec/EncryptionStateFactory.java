package app.codec;

import app.layout.EditRange;

public final class EncryptionStateFactory implements ObjectCopier.Copier<ObjectState> {

    public final EditRange sourceDoc;

    public EncryptionStateFactory(EditRange sourceDoc) {
        this.sourceDoc = sourceDoc;
    }

    /**
     * Copies the given state, or creates a new one and runs a self-test on it against a known digest.
     */
    @Override
    public final ObjectState copyOrDefault(ObjectState objState) {
        // A non-null state must be an EncryptionState or the cast throws ClassCastException; the
        // copy is a new instance.
        if (objState != null)
            return new EncryptionState((EncryptionState) objState);
        // cloneDoc is sourceDoc itself; no document is cloned here.
        EditRange cloneDoc = sourceDoc;
        EncryptionState newEncState = new EncryptionState();
        StateRegistry.HashDigest securityToken = new StateRegistry.HashDigest(HashUtils.fromHex("900150983cd24fb0d6963f7d28e17f72"));
        // Only a fresh state is passed to runSelfTestOrFail, together with the document and the
        // fixed digest; copies are not checked.
        BitArrays.runSelfTestOrFail(cloneDoc, newEncState, securityToken);
        return newEncState;
    }
}
