package app.layout;

/**
 * The chart properties that a chart style holds.
 */
public class ProcessingState {
}
