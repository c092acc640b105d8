/*
 * Answers whether first and second may merge, given prev and input.
 */
package app.layout;

import app.codec.BinaryInput;

public interface RunMergeRule {

    boolean canMerge(int first, int second, int prev, BinaryInput input);
}
