/*
 * Collects the pieces of one custom document property from RTF tokens and writes it to the
 * document's custom properties. Destination tokens 22, 23 and 24 fill name, text and label,
 * \proptype picks the value type, and flushEntry converts the text by that type and stores it. An
 * entry is written when a new name starts, when the text destination ends, or on a pending flush
 * for code 21. createHandler hands these destinations back to this same handler, so they all feed
 * the shared fields.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.JsonFormattable;
import app.codec.StringUtil;

public final class PropertyTagHandler extends RtfHandlerBase {
   public String name;
   public int valueType;
   public String text;
   public String label;

   @Override
   public final void flushPending() {
      if (this.getCurrentToken().code == 21) {
         this.flushEntry();
      }

   }

   @Override
   public final void finishDestination() {
      if (this.getCurrentToken().code == 23) {
         this.flushEntry();
      }

   }

   @Override
   public final void handleControl(RtfControlToken token) {
      if ("\\proptype".equals(token.getName())) {
         String code = Integer.toString(token.getParam());
         int type = PropertyTypes.CODES.lookup(code);
         // Unknown codes come back as Integer.MIN_VALUE and leave the current type unchanged.
         if (type != Integer.MIN_VALUE) {
            this.valueType = type;
         }
      }

   }

   @Override
   public final void handleDestination(RtfControlToken token) {
      switch(this.getCurrentToken().code) {
      // The previous entry must be written before its name is overwritten.
      case 22:
         this.flushEntry();
         this.name = token.getText();
         break;
      case 23:
         this.text = token.getText();
         break;
      case 24:
         this.label = token.getText();
      default:
         break;
      }

   }

   /**
    * Does nothing while name is empty, so the gathered fields are kept for a later call.
    */
   public final void flushEntry() {
      if (StringUtil.isNotEmpty(this.name)) {
         CustomProperties properties = this.context.document.getCustomProperties();
         DocumentProperty property;
         Object value;
         switch(this.valueType) {
         case 0:
            // Any text other than "0", including null, becomes true.
            properties.add(this.name, !"0".equals(this.text));
            property = null;
            break;
         case 1:
            JsonFormattable date = AlignmentUtil.parseDate(this.text);
            // Unparsable dates come back as MIN_VALUE and are skipped; any other date is stored
            // after addScaled(12.0, 3600000).
            if (!JsonFormattable.areEqual(date, JsonFormattable.MIN_VALUE)) {
               JsonFormattable shifted = date.addScaled(12.0D, 3600000);
               properties.add(this.name, shifted);
            }
            property = null;
            break;
         case 2:
            double number = AlignmentUtil.parseOrNaN(this.text);
            if (Double.isNaN(number)) {
               char separator = AlignmentUtil.getDecimalSeparator();
               // With '.' as the separator, commas are treated as grouping and removed, so
               // "1,234.5" is retried as "1234.5".
               if (separator == '.' && this.text != null) {
                  number = AlignmentUtil.parseNumber(this.text.replace(",", ""));
               }

               if (separator == ',') {
                  number = AlignmentUtil.parseInt(this.text);
               }
            }

            // Still NaN means every parse failed, and nothing is stored.
            if (!Double.isNaN(number)) {
               value = number;
               property = properties.add(this.name, value);
            } else {
               property = null;
            }
            break;
         case 3:
            int integer = AlignmentUtil.tryParseInt(this.text);
            if (integer != Integer.MIN_VALUE) {
               value = integer;
               property = properties.add(this.name, value);
            } else {
               property = null;
            }
            break;
         case 4:
            value = this.text;
            if (value == null) {
               value = "";
            }

            property = properties.add(this.name, value);
            break;
         default:
            property = null;
         }

         // Booleans and dates leave property null, so only number, integer and string entries
         // receive a label.
         if (StringUtil.isNotEmpty(this.label) && property != null) {
            property.setLabel(this.label);
         }

         this.name = null;
         this.text = null;
         this.label = null;
         // 8 matches no case, so a following entry without its own \proptype stores nothing.
         this.valueType = 8;
      }
   }

   @Override
   public final RtfHandlerBase createHandler(RtfHandlerToken token) {
      RtfHandlerBase handler;
      switch(token.code) {
      case 22:
      case 23:
      case 24:
         handler = this;
         break;
      default:
         handler = null;
      }

      return handler;
   }

   public PropertyTagHandler(ParseContext context) {
      super(context);
   }
}
