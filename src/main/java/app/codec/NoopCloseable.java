/*
 * Closeable whose close does nothing, so calling it any number of times is harmless.
 */
package app.codec;

import java.io.Closeable;

public final class NoopCloseable implements Closeable {
  @Override
  public final void close() {
  }
}
