package app.layout;

import app.codec.Renderable;

/**
 * A scope whose updates can be held off for a while (TocField suspends it around building the table and
 * resumes it through the handle's owner on every exit). suspend() counts one hold and gives a Handle;
 * resume() releases one.
 */
public class UpdateScope {
    /** How many holds are open (suspend adds one, resume takes one). */
    public int suspendCount;

    public Renderable suspend() {
        this.suspendCount++;
        return new Handle(this);
    }

    public void resume() {
        this.suspendCount--;
    }

    /** The token suspend() gives: the scope it belongs to (TocField calls owner.resume()); disposing it resumes the scope. */
    public static final class Handle implements Renderable {
        public final UpdateScope owner;

        public Handle(UpdateScope owner) {
            this.owner = owner;
        }

        @Override
        public void dispose() {
            this.owner.resume();
        }
    }
}
