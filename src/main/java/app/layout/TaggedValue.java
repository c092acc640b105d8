package app.layout;

/**
 * Mutable pair of an integer code and an untyped payload.
 */
public final class TaggedValue {
  public int code;
  public Object payload;

  public TaggedValue(int code, Object payload) {
    this.code = code;
    this.payload = payload;
  }
}
