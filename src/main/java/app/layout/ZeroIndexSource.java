/*
 * Indexed source whose getIndex2 always returns zero, holding no state.
 */
package app.layout;

public final class ZeroIndexSource implements IndexedSource {

  @Override
  public final int getIndex2() {
    return 0;
  }
}
