/*
 * Base for stream filters. Subclasses supply the filter name, any decode parameters and a wrapping
 * encoder. writeTo emits /Filter and adds /DecodeParms only when the parameters contain text.
 */
package app.codec;

public abstract class Filter {
  public abstract OutputSink encode(OutputSink dataOutputStream);

  public abstract String getDecodeParams();

  public abstract String getFilterName();

  public final void writeTo(PdfWriter pdfWriter) {
    pdfWriter.writeEntry("/Filter", this.getFilterName());
    String decodeParams = this.getDecodeParams();
    if (StringUtil.hasText(decodeParams)) {
      pdfWriter.write("/DecodeParms");
      pdfWriter.writeValue(decodeParams);
    }

  }
}
