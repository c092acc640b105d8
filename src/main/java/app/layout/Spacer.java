package app.layout;

/**
 * The aggregate functions that leave empty values out of their count.
 */
public abstract class Spacer extends SequenceLayoutBase {
}
