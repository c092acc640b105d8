package app.layout;

import app.codec.Renderable;

/**
 * The renderer that is held off while a document is imported (DocumentImporter suspends it and, in its
 * finally block, resumes it through the token's manager). suspend() counts one hold and gives a
 * SuspendToken; resume() releases one.
 */
public class RenderManager {
    /** How many holds are open (suspend adds one, resume takes one). */
    public int suspendCount;

    public Renderable suspend() {
        this.suspendCount++;
        return new SuspendToken(this);
    }

    public void resume() {
        this.suspendCount--;
    }

    /** The token suspend() gives: the manager it belongs to (DocumentImporter calls manager.resume()); disposing it resumes the manager. */
    public static final class SuspendToken implements Renderable {
        public final RenderManager manager;

        public SuspendToken(RenderManager manager) {
            this.manager = manager;
        }

        @Override
        public void dispose() {
            this.manager.resume();
        }
    }
}
