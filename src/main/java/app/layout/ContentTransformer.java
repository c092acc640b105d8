/*
 * Defines the "content" style rule, whose initial value is one NORMAL keyword. computeValue wraps
 * a declared set as is, resolve rewrites values according to whether layouts are active, and
 * createRule produces no declaration.
 */
package app.layout;
import app.util.BitmapUtils;

import app.layout.refs.IntRef;
import app.util.BitmapUtils;

public final class ContentTransformer extends StyleRule {
   public ContentTransformer() {
      super("content", false, new MathArgument(createContent()));
   }

   private static DecorationSet createContent() {
      CssValue[] values = new CssValue[]{CssValue.NORMAL};
      DecorationSet set = new DecorationSet();
      BitmapUtils.setValues(set.entries, values);
      return set;
   }

   @Override
   public final MathArgument computeValue(DecorationSet set) {
      return new MathArgument(set);
   }

   @Override
   public final MathArgument resolve(MathArgument value, Layouts layouts) {
      if (layouts.active) {
         // With active layouts, only a lone NORMAL becomes NONE; a two-entry list starting with
         // NORMAL has count 2 and is returned unchanged.
         if (value.getCount() == 1 && value.get(0).matchesValue(CssValue.NORMAL)) {
            CssValue[] values = new CssValue[]{CssValue.NONE};
            DecorationSet set = new DecorationSet();
            BitmapUtils.setValues(set.entries, values);
            return new MathArgument(set);
         } else {
            return value;
         }
      } else {
         // With inactive layouts, every value, NONE included, resolves back to NORMAL.
         CssValue[] values = new CssValue[]{CssValue.NORMAL};
         DecorationSet set = new DecorationSet();
         BitmapUtils.setValues(set.entries, values);
         return new MathArgument(set);
      }
   }

   @Override
   public final CssDeclaration createRule(DecorationSet set, int index, boolean enabled, IntRef sink) {
      // Reports zero through the sink and returns null, so callers get no declaration.
      sink.value = 0;
      return null;
   }
}
