/*
 * Base for decoders that turn a byte range into a string, holding the given shape and resource
 * writer.
 */
package app.layout;

public abstract class TextDecoder {
   public Shape target;
   public ResourceWriter charset;

   public TextDecoder(Shape shape, ResourceWriter info) {
      this.target = shape;
      this.charset = info;
   }

   public abstract String decode(byte[] data, int offset, int length, boolean flag);
}
