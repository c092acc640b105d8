package app.codec;

/** Thrown when a cipher's output or tag fails to check out. */
public class StyledBlock extends Exception {
    public StyledBlock(String message) {
        super(message);
    }
}
