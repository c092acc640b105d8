package app.layout;

public class FlagNode extends LineBase {

	public boolean forceSplit;
	  
	  /**
	   * Kind 4 identifies this node; forceSplit is only stored here.
	   */
	  @Override public final int getShapeKind() {
	    return 4;
	  }

}
