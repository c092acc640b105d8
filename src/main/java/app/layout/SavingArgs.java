package app.layout;

/**
 * What the export's image-saving callback is told about one image it is about to save (EncodedStreamReader): the
 * shape the image comes from, whether its data was filtered, and the file name it will be saved under, which the
 * callback may change; the image is then saved under the name the callback leaves.
 */
public final class SavingArgs {
	public final Shape shape;
	public final boolean isFiltered;
	public String fileName;

	public SavingArgs(Shape shape, boolean isFiltered, String fileName) {
		this.shape = shape;
		this.isFiltered = isFiltered;
		this.fileName = fileName;
	}
}
