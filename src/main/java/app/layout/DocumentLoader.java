package app.layout;

import app.codec.ByteAccumulator;
import app.codec.OutputSink;
import app.codec.StreamBytes;

public final class DocumentLoader {
	public static WordmlReader loadDocument(byte[] headerBytes, EditRange currentDocument) {
		// Strip null terminator if present
		int length = headerBytes.length;
		// Only one trailing zero byte is dropped. An empty array fails here because index length -
		// 1 is -1.
		if (headerBytes[length - 1] == 0) {
			length = length - 1;
		}
		ByteAccumulator bytes = new ByteAccumulator(headerBytes, 0, length);
		StreamBytes streamBytes = new StreamBytes(bytes);
		OutputSink stream = streamBytes.output;

		WordmlReader reader = new WordmlReader(stream, currentDocument, new StyleSettings(), true,
				ReaderDefaults.defaultFonts, ReaderDefaults.defaultStyles, ReaderDefaults.defaultNumbering);

		reader.parseDocument();
		return reader;
	}

	// Stand-in: readying the loader for a save with page layout (EditRange) is not written.
	public void initialize(PlotState state) { }

	// Stand-in: releasing the loader after the save (EditRange) is not written.
	public void finish() { }

	// The loader's style state, whose element styles EditRange.loadDocument hands to the save state; none until initialize fills them.
	public StyleState styleContext = new StyleState();

	// The loader's counts, whose total EditRange copies to DocumentLayout.loadTotal after the layout build; nothing counts yet.
	public Counters counters = new Counters();

	public static final class StyleState {
		public java.util.Map<Shape, MathTreeNode> elementStyles;
	}

	public static final class Counters {
		public int total;
	}
}
