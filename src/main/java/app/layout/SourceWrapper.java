/*
 * Holds one SourceHandle, given at construction and publicly settable.
 */
package app.layout;

import app.codec.SourceHandle;

public final class SourceWrapper {
    public SourceHandle source;

    public SourceWrapper(SourceHandle source2) {
        this.source = source2;
    }
}
