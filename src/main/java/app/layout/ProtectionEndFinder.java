// Stand-in: a document visitor that finds the edit context whose count matches a protected span's (LabelUtil.writeProtEnd writes nothing when none matches); the node that carries the edit context is shown by no caller, so it visits with the base callbacks only (neutral results: result stays null).
package app.layout;

public final class ProtectionEndFinder extends NodeVisitor {
    public int count;
    public boolean flag;
    public TagEntry result;

    public ProtectionEndFinder(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }
}
