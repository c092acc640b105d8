package app.layout;

/**
 * Plain mutable holder for two int fields, both starting at zero.
 */
public final class IntPair3 {
      public int first;
      public int second;
}
