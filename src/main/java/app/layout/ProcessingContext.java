/*
 * Creates the processing state on the first getContext call and reuses it after that.
 */
package app.layout;

public class ProcessingContext extends GraphicStyle {

	public ProcessingState context;

	public final ProcessingState getContext() {
		if (context == null)
			context = new ProcessingState();
		return context;
	}

}
