// Result type of RtfElement.startBound / endBound, written from its caller RevisionCollection: isPartial() and isActive() pick which bounds add a range revision, asRange() gives the range added.
package app.layout;

public class RevisionBound {
    // Stand-in: when a bound cuts a revision partly is given by no file (neutral: false).
    public boolean isPartial() {
        return false;
    }

    // Stand-in: when a bound carries an active property change is given by no file (neutral: false).
    public boolean isActive() {
        return false;
    }

    // Stand-in: the range a bound covers is given by no file (neutral: none).
    public BaseRun asRange() {
        return null;
    }
}
