package app.layout;

import app.codec.ByteAccumulator;

/**
 * The HTML document saver EditRange picks for save format 47 (HtmlWriter is the element writer of the HTML export,
 * another thing). It writes the document as EpubSaver writes its whole-document page: DocumentHtmlWriter with the
 * HTML save options (HtmlSaveOptions, the options SaveOptionsBase.create makes for 47 and 52) into a buffer, which then goes
 * to the output.
 */
public final class HtmlSaver implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        HtmlSaveOptions options = (HtmlSaveOptions) state.element;
        ByteAccumulator page = new ByteAccumulator(0);
        new DocumentHtmlWriter(state.context, page, null, options, state, new EpubItemList(), new NavContext(options.codePageId)).writeDocument();
        byte[] bytes = page.toArray();
        state.drawer.write(bytes, 0, bytes.length);
        return new SaveResult("text/html");
    }
}
