package app.layout;

/**
 * Base of the actions a field handler runs on its document (PrintAction inserts text at the
 * handler's position): the handler the action works for and the flag it was made with.
 */
public abstract class ActionBase implements EditAction {
    public AlignmentHandlerBase handler;
    public boolean flag;

    protected ActionBase(AlignmentHandlerBase handler, boolean flag) {
        this.handler = handler;
        this.flag = flag;
    }

    public abstract void execute();

    /** Runs the action: execute. */
    @Override
    public void run() {
        execute();
    }
}
