/*
 * Exception that passes its name and layout to ContextException.
 */
package app.codec;

public class NamedResource extends ContextException {
   public NamedResource(String name, Layout layout) {
      super(name, layout);
   }
}
