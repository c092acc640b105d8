/*
 * Matches elements against a compound selector as a stateful, step-by-step matcher. Step 0 is a
 * TypeStep for the selector's element, followed by the selector's own steps, and jumps marks where
 * the TypeStep-separated segments end. Each matches call tests the current segment from its end
 * backwards through ancestors or siblings. A successful test advances firstState to the next
 * segment end. It returns true only when the last segment matches, and reset clears both states.
 */
package app.layout;

import app.codec.StateHolder;

public final class SelectorChain extends SelectorBase {
    public StateHolder firstState = new StateHolder();
    public StateHolder secondState;
    public SelectorStep[] steps;
    public int[] jumps;

    public SelectorChain(ParsedSelector selector, int index) {
        super(selector, index);
        this.secondState = new StateHolder();
        // One extra slot holds the leading TypeStep, so steps[i + 1] is the selector's step i.
        this.steps = new SelectorStep[selector.stepList.size() + 1];
        this.steps[0] = new TypeStep(selector.element);
        for (int i2 = 0; i2 < selector.stepList.size(); i2++) {
            this.steps[i2 + 1] = selector.stepList.get(i2);
        }
        // jumps[i] is -1 unless i is the last index or steps[i + 1] is a TypeStep; those segment
        // ends hold the next segment end, and the last index points to itself. For steps TypeStep,
        // AncestorStep, TypeStep this gives jumps -1, 2, 2, and the state starts at 1.
        this.jumps = new int[this.steps.length];
        this.jumps[this.jumps.length - 1] = this.jumps.length - 1;
        int length = this.jumps.length - 1;
        for (int length2 = this.jumps.length - 1; length2 > 0; length2--) {
            if (this.steps[length2] instanceof TypeStep) {
                this.jumps[length2 - 1] = length;
                length = length2 - 1;
            } else {
                this.jumps[length2 - 1] = -1;
            }
        }
        this.firstState.setValue(length);
        this.secondState.setValue(0);
    }

    @Override
    public final boolean matches(MarkupElement element) {
        int value = this.firstState.getValue();
        int value2 = this.secondState.getValue();
        boolean z = false;
        if (!element.isDetached() && matchesFrom(element, value, this.firstState.value, value2)) {
            z = true;
        }
        // On a match the state moves to jumps[value]; at the last index it stays put, so later
        // elements keep being tested against the final segment.
        int i = z ? this.jumps[value] : value;
        this.firstState.setValue(i);
        // secondState changes only when the state advances; it then takes firstState.value, which
        // bounds how far later sibling steps may walk back.
        this.secondState.setValue(i != value ? this.firstState.value : value2);
        // A match on an earlier segment only advances the state and still returns false.
        if (!z || value != this.steps.length - 1) {
            return false;
        }
        return true;
    }

    // Matches the steps from stepIndex downwards, walking up the element's ancestors or back through its siblings.
    public final boolean matchesFrom(MarkupElement element, int stepIndex, int depth, int minDepth) {
        while (element != null) {
            // Each step's matcher first tests the current element at this chain's position; a
            // failure ends the whole attempt.
            if (!this.steps[stepIndex].matcher.matches(element, this.position)) {
                return false;
            }
            SelectorStep selectorStep = this.steps[stepIndex];
            // Reaching a TypeStep means the segment matched down to its start.
            if (selectorStep instanceof TypeStep) {
                return true;
            }
            // Each ancestor in turn is tried against the remaining steps; running out of parents
            // fails.
            if (selectorStep instanceof AncestorStep) {
                do {
                    element = element.getParent();
                    if (element == null) {
                        return false;
                    }
                } while (!matchesFrom(element, stepIndex - 1, depth, minDepth));
                return true;
            } else if (selectorStep instanceof DescendantCombinator) {
                // Unlike the ancestor case, only the direct parent is tried; the loop then
                // continues with the previous step.
                element = element.getParent();
                stepIndex--;
            } else if (selectorStep instanceof SiblingStep) {
                // Allowed only while depth is above minDepth; each step back to a previous sibling
                // lowers depth by 1, and a missing sibling ends in false through the loop test.
                return depth > minDepth && matchesFrom(element.getPreviousSibling(), stepIndex - 1, depth - 1, minDepth);
            } else {
                throw new IllegalStateException("Unknown combinator type.");
            }
        }
        return false;
    }

    @Override
    public final void reset() {
        this.firstState.clear();
        this.secondState.clear();
    }
}
