/*
 * Writes hyperlinks as XAML Hyperlink elements. accepts decides for each link whether it is
 * exported and reports the reason when it is not. onOpened starts the element with its NavigateUri
 * and onClose ends it. resolvePath returns paths unchanged.
 */
package app.layout;

import java.net.URISyntaxException;

import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.UriValue;

public final class XamlHyperlinkHandler extends FileSource {
   public ChildRecorder reporter;
   public XmlElementWriter writer;

   @Override
   public final void onOpened(String uri, String target, String tooltip, boolean external) {
      this.writer.startElement("Hyperlink");
      this.writer.writeIfNotEmpty("NavigateUri", uri);
   }

   public XamlHyperlinkHandler(XmlElementWriter writer, ChildRecorder reporter) {
      this.writer = writer;
      this.reporter = reporter;
   }

   @Override
   public final void onClose() {
      this.writer.endElement(false);
   }

   @Override
   public final boolean accepts(String uri, boolean external) {
      // Links starting with "#" point at bookmarks, so they are rejected with a report.
      boolean accepted = !uri.startsWith("#");
      if (!accepted) {
         this.reporter.report(1, "Bookmarks are not supported in XAML, so hyperlinks to bookmarks will not be exported.");
      } else {
         UriValue parsed = null;
         // Any other link must look like a URI and also parse. A URISyntaxException counts as
         // invalid and is reported instead of thrown.
         if (StringUtil.looksLikeUri(uri)) {
            try {
               parsed = new UriValue(uri, (byte) 0);
            } catch (URISyntaxException e) {
               parsed = null;
            }
         }

         accepted = parsed != null;
         if (!accepted) {
            this.reporter.report(1, MessageFormatter.format("Uri {0} is not valid and hyperlink will not be exported.", uri));
         }
      }

      return accepted;
   }

   @Override
   public final String resolvePath(String path) {
      return path;
   }
}
