/*
 * Supplies style elements read from a token stream. When the current token is a start token,
 * getStyle advances one token and builds a simple or composite element from the token reached.
 * Otherwise it returns null and leaves the stream where it was.
 */
package app.layout;

public final class ShapeElementSource implements StyleProvider {
   public AlignmentHandlerBase stream;

   @Override
   public final StyleElement getStyle() {
      // isStartToken returns an int, and any nonzero value counts as a start token.
      if (TokenTypes.isStartToken(this.stream.getToken()) != 0) {
         // Advancing first means the token checked below is the one after the start token.
         this.stream.moveNext(true);
         int token = this.stream.getToken();
         // Tokens 55 and 67 are read with the reader alone
         if (token == 55 || token == 67) {
            return new SimpleStyleElement(this.stream.input.reader);
         }

         AlignmentHandlerBase handler;
         // Unlike the simple case, the composite element also receives the handler's settings and
         // level.
         return new CompositeStyleElement((handler = this.stream).input.reader, handler.settings, handler.level);
      } else {
         return null;
      }
   }

   public ShapeElementSource(AlignmentHandlerBase stream) {
      this.stream = stream;
   }
}
