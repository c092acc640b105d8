/*
 * Describes a cipher algorithm by base name, optional mode and optional padding, and derives a
 * full name that also drives equality and hashing. A CipherMode yields the name, a slash and the
 * mode label, followed by a slash and the padding label when padding is given. A digest-based or
 * cipher-based mode wraps the base algorithm's full name in parentheses. Any other mode, including
 * null, keeps the plain name.
 */
package app.codec;

import app.util.calc.TextMathUtils;
/**
 * Cipher algorithm.
 */
public class CipherAlgorithm implements NamedAlgorithm {
  public final Enum mode;
  public final Enum padding;
  public final String fullName;

  public CipherAlgorithm(String name, Enum mode, PaddingScheme padding) {
    this.mode = mode;
    this.padding = padding;
    String fullName;
    if (mode instanceof CipherMode) {
      // For example, base name N with mode label M and padding label P gives "N/M/P"; with null
      // padding it gives "N/M".
      fullName = TextMathUtils.buildTwoStrings(name, "/").append(((CipherMode) mode).baseMode.label)
          .append(padding != null ? "/" + padding.paddingType.label : "").toString();
    } else {
      StringBuilder builder;
      CipherAlgorithm base;
      if (mode instanceof AlgorithmModes.DigestBasedMode) {
        builder = TextMathUtils.buildTwoStrings(name, "(");
        base = ((AlgorithmModes.DigestBasedMode) mode).baseAlgorithm;
      } else {
        // A null mode also lands here, so an algorithm with no mode is named just by its base
        // name.
        if (!(mode instanceof AlgorithmModes.CipherBasedMode)) {
          this.fullName = name;
          return;
        }
        builder = TextMathUtils.buildTwoStrings(name, "(");
        base = ((AlgorithmModes.CipherBasedMode) mode).baseAlgorithm;
      }
      // The full name nests: base name N over a base algorithm whose full name is "B/M" gives
      // "N(B/M)".
      fullName = builder.append(base.fullName).append(")").toString();
    }
    this.fullName = fullName;
  }

  @Override
  public boolean equals(Object other) {
    // Padding and mode are compared null-safely, then the full names; hashCode uses the same three
    // fields.
    if (this == other) {
      return true;
    } else if (!(other instanceof CipherAlgorithm)) {
      return false;
    } else {
      CipherAlgorithm that = (CipherAlgorithm) other;
      Enum value = this.padding;
      if (value != null) {
        if (!value.equals(that.padding)) {
          return false;
        }
      } else if (that.padding != null) {
        return false;
      }

      value = this.mode;
      if (value != null) {
        if (!value.equals(that.mode)) {
          return false;
        }
      } else if (that.mode != null) {
        return false;
      }

      return this.fullName.equals(that.fullName);
    }
  }

  @Override
  public final String getName() {
    return this.fullName;
  }

  @Override
  public int hashCode() {
    // Computed as ((31·name + padding) · 31) + mode, where a null padding or mode contributes 0.
    int result = 31 * this.fullName.hashCode();
    Enum padding = this.padding;
    result = (result + (padding != null ? padding.hashCode() : 0)) * 31;
    Enum mode = this.mode;
    return result + (mode != null ? mode.hashCode() : 0);
  }
}
