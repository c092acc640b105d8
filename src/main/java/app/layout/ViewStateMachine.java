/*
 * Walks nodes with advance and raises one hook per newly reached node: onWideMode for matching
 * composite nodes in wide mode, and otherwise onFirstMatch, onNonMatch or onNoLayout. Each
 * decision's matching flag goes into the next advance call. The loop ends when advance returns
 * false or _stopped is set.
 */
package app.layout;

public class ViewStateMachine extends NodeIterator<DocumentNode> {

  public void onFirstMatch() {}
  public void onWideMode() {}
  public void onNonMatch() {}
  public void onNoLayout() {}

  public final void runLoop() {
    DocumentNode lastNode = null;
    boolean matching = true;
    _stopped = false;

    while(!_stopped && advance(matching,false)) {
      if(lastNode == current()) {
        continue;
      }

      // the current node changed since the last pass
      if(settings.isWideMode()) {
        if(current().isComposite() && NodeMatcher.matches(SeriesCollection.wideEntry.key, current()))
          onWideMode();
      } else if(current().isComposite()) {
        if(NodeMatcher.matches(SeriesCollection.matchEntry.key, current())) {
          onFirstMatch();
          matching = true;
        } else {
          onNonMatch();
          matching = false;
        }
      } else {
        onNoLayout();
        matching = false;
      }
      lastNode = current();
    }
  }

  public ViewStateMachine(ReaderContext c) {
    super(c, true);
  }

  public boolean _stopped;
}
