// Stand-in: result type of AlignmentHandlerBase.getResultReader(), written from its caller SdtPropertyField:77 (tryRead(value, caption) for a trusted field; when it reads, the caption is printed); no file shows how a value is read into the caption.
package app.layout;

public final class ResultValueReader {
    // Stand-in: no file gives the read (false: SdtPropertyField takes its no-reader path and leaves the caption as parsed).
    public boolean tryRead(AbstractValue value, app.layout.support.Holder<ResultPair> caption) {
        return false;
    }
}
