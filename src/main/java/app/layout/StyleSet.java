/*
 * Chart renderer whose style is looked up by layoutState.settings.style in a shared static
 * registry.
 */
package app.layout;

public final class StyleSet extends ChartRenderer {
   public static StyleTable2 styleRegistry;

   public StyleSet(LayoutState layoutState) {
      super(layoutState);
      this.style = styleRegistry.getStyle(layoutState.settings.style);
   }

   static {
      // Only key 1 is registered.
      styleRegistry = new StyleTable2();
      styleRegistry.setStyle(1, new TextStyle(null, new StyleInfo(0, 14, new AlphaModifier()), null));
   }
}
