package app.layout;

/** The output ImageConverter keeps for a conversion (cleared at its start). No file uses a member of it yet. */
public interface ImageOutput {
}
