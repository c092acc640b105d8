/*
 * ScrollView whose scrolling can be switched off at runtime, and which is enabled by default.
 * While scrolling is off, both touch entry points return false on ACTION_DOWN, so the view
 * declines each new gesture from its first event. A gesture that began while scrolling was enabled
 * still reaches ScrollView.
 */
package documents.documentreader.pdfreader.worddocument.excel.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class LockableScrollView extends ScrollView {
    public boolean scrollingEnabled;

    public LockableScrollView(Context context, AttributeSet attr) {
        super(context, attr);
        this.scrollingEnabled = true;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        boolean result;
        // While disabled, the gesture is refused at its start, so this
        // view neither intercepts nor scrolls for it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            result = this.scrollingEnabled;
            if (!result) {
                return result;
            }
        }

        result = super.onInterceptTouchEvent(ev);
        return result;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        boolean result;
        // Returning false on ACTION_DOWN means this view receives no further events of that
        // gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            result = this.scrollingEnabled;
            if (!result) {
                return result;
            }
        }

        result = super.onTouchEvent(ev);
        return result;
    }

    /**
     * Takes effect at the next ACTION_DOWN; a drag already in progress keeps scrolling.
     */
    public final void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
