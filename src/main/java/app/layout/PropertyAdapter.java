package app.layout;

import app.codec.BitArrays;
import app.codec.ArrayUtil;
import java.util.Objects;

public final class PropertyAdapter implements ValueAccessor {
  public Sizable owner;

  public PropertyAdapter(Sizable owner) {
    this.owner = owner;
  }

  @Override
  public final byte[] getData() {
    // The owner must be a Shape; every accessor here casts it.
    return BitArrays.cloneBytes((byte[]) ((Shape) this.owner).getEffectiveProperty(4102));
  }

  @Override
  public final void setData(byte[] bs) {
    // Null or empty input removes property 4102 instead of storing an empty array, so hasData then
    // reports false.
    if (bs == null || bs.length == 0) {
      ((Shape) this.owner).removeProperty(4102);
    } else {
      ((Shape) this.owner).propertyMap.setProperty(4102, bs);
    }
  }

  @Override
  public final String getText() {
    return (String) ((Shape) this.owner).getEffectiveProperty(4104);
  }

  @Override
  public final void setText(String string) {
    // Null text is rejected. Unlike data, text has no removal path.
    Objects.requireNonNull(string, "value");
    ((Shape) this.owner).propertyMap.setProperty(4104, string);
  }

  @Override
  public final boolean hasData() {
    byte[] bs = (byte[]) ((Shape) this.owner).getEffectiveProperty(4102);
    return ArrayUtil.isNonEmpty(bs);
  }
}
