package app.layout;

public class FlagNode extends LineBase {

	public boolean forceSplit;
	  
	  /**
	   * Kind 4 identifies this node (cNvSpPr); forceSplit is its txBox flag, set for a text box.
	   */
	  @Override public final int getShapeKind() {
	    return 4;
	  }

}
