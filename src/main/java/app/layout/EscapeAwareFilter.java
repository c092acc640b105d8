/*
 * Scans tokens so that a ':' delimiter preceded by a backslash in the last captured text is first
 * split on the backslash, then on the colon. captureToken keeps the text of nodes of type 21 and
 * clears it for any other node. scanWithEscape reads that text and casts each delimiter to
 * CharDelimiter.
 */
package app.layout;

import app.codec.CharDelimiter;
import app.codec.Delimiter;

public final class EscapeAwareFilter extends TokenFilterBase {
  public String lastText;

  public EscapeAwareFilter(ReaderContext ctx) {
    super(ctx, true);
  }

  @Override
  public final Token scanWithEscape(Token text, Delimiter delimiter, int brk) {
    return super.scanWithEscape(
        (((CharDelimiter) delimiter).value == ':' && brk > 0 && this.lastText.charAt(brk - 1) == '\\')
            ? super.scanWithEscape(text, CharDelimiter.of('\\'), brk)
            : text,
        delimiter,
        brk);
  }

  @Override
  public final boolean captureToken(DocumentNode node, DocumentNode nd) {
    this.lastText = nd.getNodeType() == 21 ? ((TextChunk) nd).text : null;
    return true;
  }
}
