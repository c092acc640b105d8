/*
 * Writes field characters and hyperlink openers to a WordprocessingML-style output. handleText
 * wraps one w:fldChar element in beginNode/endNode and a push/pop on the field tracker, and closes
 * everything in reverse order. For node type 22 it adds the dirty and lock flags and can embed
 * w:fldData. handleField opens w:hlink and leaves it open, so each call must be paired with a
 * later endField.
 */
package app.layout;

import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.DataWriter;

public final class FieldCharWriter extends FieldParser {
	public WordMLWriter docWriter;
	public FieldStack fieldTracker;
	public PropertySink xmlWriter;

	public FieldCharWriter(WordMLWriter docWriter, FieldStack fieldTracker) {
		this.docWriter = docWriter;
		this.fieldTracker = fieldTracker;
		this.xmlWriter = docWriter.output;
	}

	@Override
	public final void handleText(FieldRun run, String charType) {
		this.docWriter.beginNode(run.nodeIndex);
		this.fieldTracker.push(run.nodeIndex, run);
		this.xmlWriter.writeAttributes("w:fldChar", "w:fldCharType", charType);
		if(run.getNodeType() == 22) {
			this.xmlWriter.writeBooleanAttr("w:dirty", run.dirty);
			this.xmlWriter.writeBooleanAttr("w:fldLock", run.locked);
		}

		// w:fldData is written only when the field type carries data and the matching end has form
		// data; the properties are serialized in Unicode into an in-memory stream, then written as
		// binary.
		if(run.getNodeType() == 22 && FieldDataSupport.hasFieldData(run.fieldType)) {
			FormField fieldChar = ((BlockFinder)run).findMatchingEnd();
			if(fieldChar != null && fieldChar.getFormData() != null) {
				this.xmlWriter.startElement("w:fldData");
				ByteAccumulator stream = new ByteAccumulator(0);
				CodePageEncoding encoding = CodePageEncoding.getUnicode();
				DataWriter writer = new DataWriter(stream);
				writer.encoder = encoding;
				FormFieldSerializer.write(fieldChar.properties, fieldChar.getFieldKind(), writer);
				this.xmlWriter.writeBinary(stream);
				this.xmlWriter.endElement(false);
			}
		}

		// Closes w:fldChar; the pop and endNode below undo the push and beginNode in reverse
		// order.
		this.xmlWriter.endElement(false);
		this.fieldTracker.pop(run.nodeIndex);
		this.docWriter.endNode(run.nodeIndex);
	}

	@Override
	public final void handleField(String dest, String bookmark, String target, String screenTip) {
		// Empty or absent values are left out, and the element stays open until endField closes
		// it.
		this.xmlWriter.startElement("w:hlink");
		this.xmlWriter.writeIfNotEmpty("w:dest", dest);
		this.xmlWriter.writeIfNotEmpty("w:bookmark", bookmark);
		this.xmlWriter.writeIfNotEmpty("w:target", target);
		this.xmlWriter.writeIfNotEmpty("w:screenTip", screenTip);
	}

	@Override
	public final void endField() {
		this.docWriter.output.endElement(false);
	}
}
