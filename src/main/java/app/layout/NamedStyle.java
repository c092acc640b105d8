package app.layout;

/**
 * Pairs a style name with its TextFormat; neither is checked for null.
 */
public final class NamedStyle {
   public String name;
   public TextFormat value;

   public NamedStyle(String name, TextFormat value) {
      this.name = name;
      this.value = value;
   }

   /** A copy with its own format, for another document. */
   public NamedStyle copy() {
      return new NamedStyle(name, value == null ? null : value.copy());
   }
}
