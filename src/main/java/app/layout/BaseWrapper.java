/*
 * Wraps an OLE storage by handing it to the StorageWrapper constructor.
 */
package app.layout;

import app.codec.OleStorage2;

public final class BaseWrapper extends StorageWrapper {
   public BaseWrapper(OleStorage2 storage) {
      super(storage);
   }
}
