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
}
