/*
 * Parses the tab-code keywords and writes their parameters back out. handleControl records the
 * alignment and leader, handleDestination supplies a leader whose keyword had no parameter, and
 * writeParams emits switches only for values that were set.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;

public final class TabStopField extends ControlWord {
	public boolean pendingLeader;

	public Object leader;

	public static final ContentTypeTable TAB_CODES = new ContentTypeTable(
		"\\tcl",
		"\\tcf")
	;

	public int tabAlignment = 1;

	public boolean emitLineBreak;

	public TabStopField(ParseContext parseContext, boolean appendNewLine) {
	    super(parseContext);
		emitLineBreak = appendNewLine;
	}

	@Override
	public final void handleControl(RtfControlToken control)  {
		pendingLeader = false;
		// Index 0 sets the alignment. Index 1 takes the leader from the parameter or, when there
		// is none, from the next destination text. Any control first clears a deferred leader.
		int option = TAB_CODES.indexOf(control.getName());
        switch (option) {
		case 0:
			tabAlignment = control.getParam();
			return;
		case 1:
			if (control.hasParam) {
				leader = (char)control.getParam();
			}
			else {
				pendingLeader = true;
			}
			return;
		default:
			super.handleControl(control);
			return;
		}
	}

	@Override
	public final void handleDestination(RtfControlToken control)  {
		if (pendingLeader) {
			// Empty text keeps the previous leader, and the pending flag is cleared either way.
			if (control.getText().length() > 0) {
				leader = control.getText().charAt(0);
			}
			pendingLeader = false;
		}
		else {
			super.handleDestination(control);
		}
	}

	@Override
	public final void finishDestination()  {
		if (getCurrentToken().code == 130) {
			closeDestination();
		}
		super.finishDestination();
		context.insideField = false;
	}

	@Override
	public final void resetDestination(RtfControlToken value)  {
		// insideField is set before the base reset and cleared after the base finish.
		if (getCurrentToken().code == 130) {
			openDestination();
		}
		context.insideField = true;
		super.resetDestination(value);
	}

	@Override
	public final String getKeyword() {
	    return " TC  ";
	}

	@Override
	public final void writeParams()  {
		if (emitLineBreak) {
			// Appends a backslash followed by n, not a newline character.
			context.output.append("\\n");
		}
		
		int hAlign = tabAlignment;
		if (hAlign != 1) {
			context.output.append(MessageFormatter.format(" \\l {0}", hAlign));
		}
		Object filler = leader;
		if (filler != null) {
			context.output.append(MessageFormatter.format(" \\f {0}", (Character)filler));
		}
	}
}
