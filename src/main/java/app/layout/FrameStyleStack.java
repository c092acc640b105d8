// Stand-in: type of FrameHost.styles, written from its caller TableBuilder: buildTable enters the table tag's style scope (enter(tag, false)) and leaves it at the end (leave()); no file says what the scope holds, so both do nothing.
package app.layout;

public class FrameStyleStack {

    // Stand-in: no style scope is kept, so entering one does nothing.
    public void enter(Item tag, boolean flag) {
    }

    // Stand-in: no style scope is kept, so leaving one does nothing.
    public void leave() {
    }
}
