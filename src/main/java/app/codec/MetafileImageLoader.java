/*
 * Turns the metafile stream into a bitmap image for the document. It rewinds the source and
 * converts it through BitmapImage, falling back to the raw stream bytes when conversion throws or
 * yields nothing. The bytes become one TextBlock sized to their decoded pixel size, with a
 * transform that maps that size onto the logged bounds. Any failure is logged, sets
 * logContext.failed and yields the error image instead.
 */
package app.codec;
import app.util.BitmapUtils;

import app.util.BitmapUtils;

public final class MetafileImageLoader extends MetafileProcessor {
	
	 public MetafileImageLoader(final HostContext context, final RenderOptions opts) {
        super(context, opts);
    }
	 
	 @Override
	 public final DocumentSource doProcess() {
	 try {
		 long dpi = BitmapUtils.makePair(logContext.getDpiX(), logContext.getDpiY());
		 int dpiXBits = (int) dpi;
		 boolean zeroX = MathUtil.nearlyEquals(Float.intBitsToFloat(dpiXBits), 0.0);
		 boolean zeroY = MathUtil.nearlyEquals(BitmapUtils.getSecond(dpi), 0.0);
		 // A missing resolution is paired from the other one, or 96 when both are missing; the result is not used further.
		 if (zeroX && !zeroY) {
			 BitmapUtils.makePair(BitmapUtils.getSecond(dpi), BitmapUtils.getSecond(dpi));
		 } else if (!zeroX && zeroY) {
			 BitmapUtils.makePair(Float.intBitsToFloat(dpiXBits), Float.intBitsToFloat(dpiXBits));
		 } else if (zeroX && zeroY) {
			 BitmapUtils.makePair(96.0F, 96.0F);
		 }
		   
		   // Rewinds the shared sink so the conversion reads the metafile from its start.
		   fontProvider.sink.seek(0L);
	      
	      OutputSink source = fontProvider.sink;
	      RenderConfig config = fontProvider.config;
	      ByteAccumulator output = null;
	      BitmapImage image = null;
	      byte[] converted = null;
	      try {
	         image = new BitmapImage(source, config);
	         output = new ByteAccumulator(0);
	         image.save(output, 6);
	         converted = CharUtil.readAllBytes(output);
	      } catch (Exception ignored) {
	         // conversion failure falls back to the original stream below
	      } finally {
	         // The image and the output buffer are released whether or not conversion succeeded.
	         if (image != null) {
	            image.dispose();
	         }
	         if (output != null) {
	            try {
	               output.close();
	            } catch (Exception ignored) {
	            }
	         }
	      }
	      
	      // A null array means the conversion threw; an empty array is treated the same way.
	      final byte[] imageBytes = (converted == null || converted.length <= 0) ? CharUtil.readAllBytes(source) : converted;
	      
         final long size = GeometryUtil.toFloatPair(BitmapCodec.decode(imageBytes).pixelSize());
         final TextBlock block = new TextBlock(0L, size, imageBytes);
	      final DocumentSource result = new DocumentSource();
	      
	      result.add(block);
	      
	      // Built from a rectangle at the origin with the decoded pixel size, and from
	      // logContext.bounds.
	      result.transform = Matrix2.fromRects(new Rectangle(0L, size), Rectangle.copyOf(logContext.bounds));
	      return result;
	} catch (Exception e) {
	      // Any exception above sets logContext.failed and returns the error image without a
	      // transform.
	      logContext.logger.logWith(2, 3, "GDI+ failed to process the metafile: {0}", e.getMessage());
	      logContext.failed = true;
	      final byte[] imageBytes = BitmapCodec.getErrorImage();

	      
         // An exception while decoding the error image is not caught and leaves this method.
         final long size = GeometryUtil.toFloatPair(BitmapCodec.decode(imageBytes).pixelSize());
         final TextBlock block = new TextBlock(0L, size, imageBytes);
         final DocumentSource result = new DocumentSource();
         result.add(block);
	
	      return result;
	   }
	 }
}
