/*
 * Keeps a radio-style single selection among the GridLayout's direct AppCompatRadioButton
 * children. The constructor installs a PassThroughListener that wires each added button: it gives
 * buttons without an id a new one from a static counter and attaches the shared TabEntry. When a
 * button is checked, TabEntry unchecks the previous one and records the new id; checkId does the
 * same from code. While the group toggles buttons itself it sets ignoreCheckChange, so TabEntry
 * skips those callbacks. setCheckedId stores every new id and reports it to the CheckedListener.
 */
package documents.documentreader.pdfreader.worddocument.excel.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.GridLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * GridLayout that keeps at most one AppCompatRadioButton child checked. checkedId holds that child's id, and -1
 * means none is checked.
 */
public final class GridRadioGroup extends GridLayout {
    /**
     * Receives every value passed to setCheckedId, including -1; may be null.
     */
    public CheckedListener checkedListener;
    public PassThroughListener passThroughListener;

    /**
     * True only while the group toggles buttons itself, so TabEntry does not react to those
     * toggles.
     */
    public boolean ignoreCheckChange;
    public int checkedId = -1;

    /**
     * One shared instance attached to every wired child button.
     */
    public CompoundButton.OnCheckedChangeListener childCheckListener = new TabEntry();

    public GridRadioGroup(Context context, AttributeSet attr) {
        super(context, attr);
        passThroughListener = new PassThroughListener();
        // Calls super directly, because the override below would only store the listener as the
        // delegate.
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    /**
     * Outside listeners become the delegate rather than replacing the wiring listener; passing
     * null only clears the delegate.
     */
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        PassThroughListener passThrough = this.passThroughListener;
        Intrinsics.checkNotNull(passThrough);
        passThrough.delegate = listener;
    }


    public interface CheckedListener {
        void onCheckedChanged(GridRadioGroup tabGroup, int checkId);
    }

    public final void setOnCheckedChangeListener(CheckedListener listener) {
        this.checkedListener = listener;
    }

    public final int getCheckedCheckableImageButtonId() {
        return this.checkedId;
    }

    public static final void updateChecked(GridRadioGroup group, int ided) {
        group.setCheckedId(ided);
    }

    /**
     * Notifies even when the value is unchanged, which onFinishInflate relies on to report the
     * current id again.
     */
    private final void setCheckedId(int value) {
        this.checkedId = value;
        if (checkedListener != null) {
            Intrinsics.checkNotNull(checkedListener);
            this.checkedListener.onCheckedChanged(this, checkedId);
        }
    }

    /**
     * Views that are not AppCompatRadioButton are left untouched.
     */
    public final void setButtonChecked(int viewId, boolean checked) {
        // Searches this view and its descendants; an id with no matching view throws here.
        View view = this.findViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(viewId)");
        if (view instanceof AppCompatRadioButton) {
            ((AppCompatRadioButton) view).setChecked(checked);
        }

    }


    public final PassThroughListener getMPassThroughListener() {
        return this.passThroughListener;
    }

    /**
     * Swapping this only changes where setOnHierarchyChangeListener stores its delegate; the
     * listener installed in the constructor stays registered.
     */
    public final void setMPassThroughListener(GridRadioGroup.PassThroughListener listener) {
        this.passThroughListener = listener;
    }

    /**
     * Example: with 5 checked, checkId(7) unchecks 5 and checks 7, with TabEntry ignoring both
     * toggles, then notifies 7 once. A second checkId(7) does nothing, while checkId(-1) always
     * runs, clearing the selection and notifying -1.
     */
    public final void checkId(int ided) {
        if (ided == -1 || ided != this.checkedId) {
            this.ignoreCheckChange = true;
            if (this.checkedId != -1) {
                this.setButtonChecked(this.checkedId, false);
            }

            if (ided != -1) {
                this.setButtonChecked(ided, true);
            }
            this.ignoreCheckChange = false;

            this.setCheckedId(ided);
        }
    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        Intrinsics.checkNotNullParameter(child, "child");

        // super.addView runs the hierarchy listener first, so the button already has its generated
        // id when it is read below.
        super.addView(child, index, params);
        if (child instanceof AppCompatRadioButton) {
            AppCompatRadioButton button = (AppCompatRadioButton) child;
            // A child that arrives already checked takes over the selection. For example, with two
            // buttons checked in the layout XML, the later one wins.
            if (button.isChecked()) {
                this.ignoreCheckChange = true;
                if (this.checkedId != -1) {
                    this.setButtonChecked(this.checkedId, false);
                }

                this.ignoreCheckChange = false;
                this.setCheckedId(button.getId());
            }
        }

    }

    /**
     * Re-applies a selection recorded while children were being added and reports it to the
     * listener again.
     */
    public void onFinishInflate() {
        super.onFinishInflate();
        if (this.checkedId != -1) {
            this.ignoreCheckChange = true;
            this.setButtonChecked(this.checkedId, true);
            this.ignoreCheckChange = false;
            this.setCheckedId(this.checkedId);
        }
    }

    public void onInitializeAccessibilityEvent( AccessibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onInitializeAccessibilityEvent(event);
        // Gives accessibility services this class name instead of GridLayout's.
        event.setClassName("documents.documentreader.pdfreader.worddocument.excel.other.GridRadioGroup");
    }

    public void onInitializeAccessibilityNodeInfo( AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName("documents.documentreader.pdfreader.worddocument.excel.other.GridRadioGroup");
    }

    /**
     * Wires direct radio-button children, then forwards each add and remove to the delegate,
     * including events for views that are not radio buttons.
     */
    public final class PassThroughListener implements OnHierarchyChangeListener {
        public OnHierarchyChangeListener delegate;

        public PassThroughListener() {
            Intrinsics.checkNotNullParameter(GridRadioGroup.this, "this$0");
        }

        public void onChildViewAdded(View parent, View child) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(child, "child");

            // Only direct AppCompatRadioButton children are wired. An id is needed because selection is tracked by
            // id.
            if (parent == GridRadioGroup.this && child instanceof AppCompatRadioButton) {
                AppCompatRadioButton button = (AppCompatRadioButton) child;
                if (button.getId() == View.NO_ID) {
                    GridRadioGroup noGroup = GridRadioGroup.NO_GROUP;
                    AtomicInteger counter;
                    int current;
                    int next;
                    // Hands out the current counter value as a new id, wrapping after 0xFFFFFF.
                    do {
                        // compareAndSet fails if another thread moved the counter after get, and
                        // the loop then retries with the fresh value.
                        counter = GridRadioGroup.nextId;
                        current = counter.get();
                        next = current + 1;
                        if (next > 16777215) {
                            next = 1;
                        }
                    } while (!counter.compareAndSet(current, next));
                    // The button gets the value from before the increment, so the first generated
                    // id is 1; with current at 16777215 the counter resets to 1.
                    button.setId(current);
                }

                // Replaces any checked-change listener the button already had.
                button.setOnCheckedChangeListener(GridRadioGroup.this.childCheckListener);
            }

            // The delegate runs after wiring, so it sees the button with its id already set.
            OnHierarchyChangeListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }

        }

        public void onChildViewRemoved(View parent, View child) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(child, "child");

            if (parent == GridRadioGroup.this && child instanceof AppCompatRadioButton) {
                ((AppCompatRadioButton) child).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
                // Clears the selection directly, without calling checkedListener.
                if (child.getId() == GridRadioGroup.this.checkedId) {
                    GridRadioGroup.this.checkedId = -1;
                }
            }

            OnHierarchyChangeListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }

        }
    }

    /**
     * Handles check changes coming from the buttons themselves, such as a user tap.
     */
    public final class TabEntry implements CompoundButton.OnCheckedChangeListener {
        public TabEntry() {
            Intrinsics.checkNotNullParameter(GridRadioGroup.this, "this$0");
        }

        public void onCheckedChanged( CompoundButton buttonView, boolean isChecked) {
            Intrinsics.checkNotNullParameter(buttonView, "buttonView");

            if (!GridRadioGroup.this.ignoreCheckChange) {
                GridRadioGroup.this.ignoreCheckChange = true;
                // Example: with 3 checked, tapping 8 fires here for 8; 3 is unchecked while the
                // flag is set, so its callback is skipped, and then 8 is recorded and reported.
                if (GridRadioGroup.this.getCheckedCheckableImageButtonId() != -1) {
                    GridRadioGroup.this.setButtonChecked(GridRadioGroup.this.getCheckedCheckableImageButtonId(), false);
                }

                GridRadioGroup.this.ignoreCheckChange = false;
                // Records the firing button's id; isChecked is not consulted.
                int id = buttonView.getId();
                GridRadioGroup.updateChecked(GridRadioGroup.this, id);
            }

        }
    }

    public static final GridRadioGroup NO_GROUP = null;
    public static final AtomicInteger nextId;

    static {
        // The counter starts at 1 and is static, so every GridRadioGroup in the process draws ids
        // from it.
        nextId = new AtomicInteger(1);
    }
}
