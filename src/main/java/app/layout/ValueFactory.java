package app.layout;

import app.codec.TextList;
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
   public final TextList getEmpty(){
      return CharRunList.EMPTY;
   }
   @Override
   public final TextList parse(String p) {
      return CharRunList.parseSimple(p);
   }
   @Override
   public final boolean isEmpty(TextList ref) {
      if(ref == null)
         return true;
      return ref.getLength() == 0;
   }
   @Override
   public final TextRunsBuilder createBuilderFrom(TextList ref){
      // The cast throws ClassCastException for any TextList that is not a CharRunList.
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

   /** The value of an operand that is not of the kind asked for. */
   public static AbstractValue invalid() {
      return ErrorValues.error();
   }
}
