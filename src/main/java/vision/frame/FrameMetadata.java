/*
 * Immutable value holding a camera frame's width, height and rotation, compared, hashed and
 * printed field by field.
 */
package vision.frame;

import androidx.annotation.NonNull;

public final class FrameMetadata {

  public final int width;
  public final int height;
  public final int rotation;

  public FrameMetadata(final int width, final int height, final int rotation) {
    this.width = width;
    this.height = height;
    this.rotation = rotation;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) return true;
    // instanceof also rejects null.
    if (!(obj instanceof FrameMetadata)) {
      return false;
    }
    final FrameMetadata other = (FrameMetadata) obj;
    if (width != other.width) return false;
    else if (height != other.height) return false;
    return rotation == other.rotation;
  }

  @Override
  public int hashCode() {
    int result;
    result = width;
    // Combines the same three fields that equals compares, using 31. Example: 640, 480, 90 gives
    // 640*31+480 = 20320, then 20320*31+90 = 630010.
    result = 31 * result + height;
    result = 31 * result + rotation;
    return result;
  }

  @NonNull
  @Override
  public String toString() {
    return new StringBuilder("FrameMetadata(")
        .append("width=")
        .append(width)
        .append(", ")
        .append("height=")
        .append(height)
        .append(", ")
        .append("rotation=")
        .append(rotation)
        .append(")")
        .toString();
  }
}
