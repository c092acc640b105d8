package app.layout;

import app.layout.core.TextRuns;
import app.layout.core.TextRunsBuilder;
import app.codec.ValueFactoryInterface;

public final class ValueFactory implements ValueFactoryInterface {
   /**
    * Null and a zero-length list both count as empty, the same rule isEmpty applies.
    */
   public static boolean isNullOrEmpty(CharRunList ref) {
      if(ref == null)
         return true;
      return ref.getLength() == 0;
   }

   @Override
   public final TextRunsBuilder createBuilder() {
      return new CharRunListBuilder(0);
   }
   @Override
   public final TextRuns getEmpty(){
      return CharRunList.EMPTY;
   }
   @Override
   public final TextRuns parse(String p) {
      return CharRunList.parseSimple(p);
   }
   @Override
   public final boolean isEmpty(TextRuns ref) {
      if(ref == null)
         return true;
      return ref.getLength() == 0;
   }
   @Override
   public final TextRunsBuilder createBuilderFrom(TextRuns ref){
      // The cast throws ClassCastException for any TextRuns that is not a CharRunList.
      return new CharRunListBuilder((CharRunList) ref);
   }
   @Override
   public final TextRunsBuilder createBuilderWithCapacity(int x) {
      return new CharRunListBuilder(x);
   }
   /**
    * The factory has no fields, so one shared instance serves every caller.
    */
   static public ValueFactory INSTANCE = new ValueFactory();
}
