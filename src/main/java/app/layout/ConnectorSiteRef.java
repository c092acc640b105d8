/*
 * Mutable holder for two ints, first and second, with no behaviour.
 */
package app.layout;

public final class ConnectorSiteRef {
      public int first;
      public int second;
}
