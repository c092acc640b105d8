/*
 * A map key made of an id and a length-or-percent payload, which must be non-null. Two keys are
 * equal only when both are exactly StyleKey, their ids match, their payload values are equal by ==
 * and equalsNullSafe holds for their payloads. hashCode is id * 397 XOR the payload hash, so id 2
 * contributes 794.
 */
package app.layout;

import app.codec.BitArrays;

public class StyleKey {
  public int id;
  public LengthOrPercent payload;

  public StyleKey(int j, LengthOrPercent lengthorpercent) {
    this.id = j;
    this.payload = lengthorpercent;
  }

  @Override
  public boolean equals(Object obj) {
    if (BitArrays.isSameRef(null, obj)) {
      return false;
    }
    if (BitArrays.isSameRef(this, obj)) {
      return true;
    }
    if (obj.getClass() != StyleKey.class) {
      return false;
    }
    StyleKey key = (StyleKey) obj;
    return !BitArrays.isSameRef(null, key)
        && (BitArrays.isSameRef(this, key)
            || (id == key.id
                && payload.value == key.payload.value
                && BitArrays.equalsNullSafe(payload.getPayload(), key.payload.getPayload())));
  }

  @Override
  public int hashCode() {
    return id * 397 ^ payload.hashCode();
  }
}
