package app.layout;

/** The image codec factory ImageConverter is made with; it only needs one to be there. No file uses a member of it yet. */
public interface CodecFactory {
}
