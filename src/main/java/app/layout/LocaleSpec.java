/*
 * Holds a script, a language and an enabled flag with value equality, plus static helpers for
 * number-format strings. stripMarkup removes bracketed color and currency markers and padding
 * characters, and isGeneral treats null, empty or "general" as the general format.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;
import app.codec.DefaultRange;
import app.codec.StringUtil;

public final class LocaleSpec implements Cloneable {
  public boolean enabled = true;

  public String script;

  public String language;

  public static String stripMarkup(String str) {

    // Null or empty input comes back unchanged, and four spellings of "general" in any letter case
    // all map to "general".
    if (!StringUtil.isNotEmpty(str)) {
      return str;
    } else if (StringUtil.equalsIgnoreCase(str, "general")
        || StringUtil.equalsIgnoreCase(str, "standard")
        || StringUtil.equalsIgnoreCase(str, "estandar")
        || StringUtil.equalsIgnoreCase(str, "standaard")) {
      return "general";
    }

    str =
        new DefaultRange(
                "\\[([Bb]lack|[Ww]hite|[Rr]ed|[Gg]reen|[Bb]lue|[Yy]ellow|" + "[Mm]agenta|[Cc]yan)\\]", 0)
            .replaceAll(str, "");
    str = new DefaultRange("\\[([Cc]olor\\s*\\d+)\\]", 0).replaceAll(str, "");

    str = new DefaultRange("\\[(\\#\\d+)\\]", 0).replaceAll(str, "");

    // A currency marker keeps only its single symbol character, so "[$X-1]0.00" becomes "X0.00".
    str = new DefaultRange("\\[\\$(\\S{1})-\\d+\\]", 0).replaceAll(str, "$1");
    str = str.replace("?", "#");

    // Each * here, and each _ below, is removed together with the character that follows it, so
    // "0_)" becomes "0"; a string that is exactly "@" becomes empty.
    str = new DefaultRange("\\*.", 0).replaceAll(str, "");

    str = "@".equals(str) ? "" : str;

    str = new DefaultRange("_.", 0).replaceAll(str, "");

    return str;
  }

  public final LocaleSpec copy() {
    try {
      return (LocaleSpec) clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  public static boolean isGeneral(String str) {
    return !StringUtil.isNotEmpty(str) || StringUtil.equalsIgnoreCase(str, "general");
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!BitArrays.sameClass(this, obj)) {
      return false;
    }

    LocaleSpec e = (LocaleSpec) obj;
    // A field matches when both sides are null or both hold equal strings.
    if (!BitArrays.bothNull(script, e.script)) {
      if (script == null || !script.equals(e.script)) {
        return false;
      }
    }

    if (!BitArrays.bothNull(language, e.language)) {
      if (language == null || !language.equals(e.language)) {
        return false;
      }
    }

    return enabled == e.enabled;
  }

  @Override
  public final int hashCode() {
    // XORs the hashes of the non-null fields with the flag's hash, so equal objects hash alike.
    int i = 0;

    if (script != null) {
      i ^= script.hashCode();
    }

    if (language != null) {
      i ^= language.hashCode();
    }

    return i ^ BooleanHash.hash(enabled);
  }
}
