/*
 * Handles RTF field destinations, token codes 32 to 39. resetDestination opens a field node in the
 * current paragraph and enters a field scope. finishDestination closes the nodes left open, adds a
 * separator if none came, then closes the field and exits the scope. Other codes go to the base
 * handler.
 */
package app.layout;

public final class FieldDestinationHandler extends RtfHandlerBase {
   public FieldDestinationHandler(ParseContext context) {
      super(context);
   }

   @Override
   public final void finishDestination() {
      switch(this.getCurrentToken().code) {
         case 32:
         case 33:
         case 34:
         case 35:
         case 36:
         case 37:
         case 38:
         case 39: {
            DocumentBuilder builder = this.context.builder;
            // closingField stays true while open nodes are closed, and is cleared at the end
            // whatever node is found.
            builder.closingField = true;
            // close every node still open inside the field
            while (builder.closeInnermost()) {
            }

            if (builder.currentNode().nodeType() == 4) {
               FieldNode field = (FieldNode)builder.currentNode();
               // A field with no separator gets one, inserted with closingField cleared and the
               // current run's field part set to 0.
               if (field.separator() == null) {
                  builder.closingField = false;
                  builder.currentRun().properties().setFieldPart(0);
                  builder.insertFieldSeparator();
               }

               field.setOpen(false);
               // Pairs with the fieldScopes.enter call made when the field was opened.
               builder.document.fieldScopes.exit();
               builder.closeField();
            }

            builder.closingField = false;
            break;
         }
         default:
            super.finishDestination();
      }
   }

   @Override
   public final RtfHandlerBase createHandler(RtfHandlerToken token) {
      switch(token.code) {
         case 81:
         case 82:
         case 84:
         case 85:
            // These tokens stay with this same handler object instead of getting a new one.
            return this;
         default:
            return super.createHandler(token);
      }
   }

   @Override
   public final void resetDestination(RtfControlToken token) {
      switch(this.getCurrentToken().code) {
         case 32:
         case 33:
         case 34:
         case 35:
         case 36:
         case 37:
         case 38:
         case 39: {
            // Pending content and buffered text are written out first, so they land before the
            // field and not inside it.
            this.commitPending();
            this.parserState.textBuffer.flush();
            DocumentBuilder builder = this.context.builder;
            int fieldKind;
            // For example, codes 34 and 35 give field kind 3; the default can't be reached because
            // the outer case admits only 32 to 39.
            switch(this.getCurrentToken().code) {
               case 32:
               case 33:
                  fieldKind = 1;
                  break;
               case 34:
               case 35:
                  fieldKind = 3;
                  break;
               case 36:
                  fieldKind = 0;
                  break;
               case 37:
                  fieldKind = 4;
                  break;
               case 38:
                  fieldKind = 2;
                  break;
               case 39:
                  fieldKind = 5;
                  break;
               default:
                  throw new IllegalStateException("Unexpected destination type.");
            }

            builder.closingField = false;
            // If the current node is of type 1, a paragraph is started first.
            if (builder.currentNode().nodeType() == 1) {
               builder.startParagraph();
            }

            ParagraphNode paragraph = (ParagraphNode)(builder.currentNode().nodeType() == 2
               ? builder.currentNode()
               : builder.currentNode().ancestorOfType(2));
            FieldNode field = new FieldNode(builder.document.nodeContext, fieldKind);
            builder.openNode(field);
            builder.document.fieldScopes.enter();
            // A run already in the paragraph under this kind's key is removed before the field is
            // appended.
            RunNode run = paragraph.findRun(FieldKinds.runKey(fieldKind));
            if (run != null) {
               paragraph.removeChild(run);
            }

            paragraph.appendChild(field);
            break;
         }
         default:
            super.resetDestination(token);
      }
   }
}
