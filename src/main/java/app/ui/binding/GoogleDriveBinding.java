/*
 * Builds the binding for the Drive file screen from the activity_google_drive layout. inflate
 * expands the layout unattached, then looks up eight children in a fixed order, each check nested
 * under the previous one. Only when all are found does it build the binding, which keeps the
 * sign-out text, back image, loading bar and file list. The first missing child ends the method
 * with an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import documents.documentreader.pdfreader.worddocument.excel.R;
import androidx.viewbinding.ViewBinding;

public final class GoogleDriveBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnSignout;
    public final ImageView ivBack;
    public final ProgressBar pbLoading;
    public final RecyclerView rvList;

    /**
     * Nine views come in. The toolbar layout and card and both trailing TextViews are checked by
     * inflate but not stored here, so tvNoFileFound and tvTitle have no field.
     */
    public GoogleDriveBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, CardView cardView, ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.btnSignout = textView;
        this.ivBack = imageView;
        this.pbLoading = progressBar;
        this.rvList = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static GoogleDriveBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and attachToRoot false, the returned root is detached, the caller must
        // attach getRoot, and the root's layout parameters are not resolved against a parent.
        View inflate = layoutInflater.inflate(R.layout.activity_google_drive, null, false);
        // i tracks the id being looked up at each step; when a check fails, control falls out of
        // the nest with i still set to that id.
        int i = R.id.btnSignout;
        TextView btnSignout = (TextView) inflate.findViewById(R.id.btnSignout);
        if (btnSignout != null) {
            i = R.id.clToolbar;
            ConstraintLayout clToolbar = (ConstraintLayout) inflate.findViewById(R.id.clToolbar);
            if (clToolbar != null) {
                i = R.id.cvToolbar;
                CardView cvToolbar = (CardView) inflate.findViewById(R.id.cvToolbar);
                if (cvToolbar != null) {
                    i = R.id.ivBack;
                    ImageView ivBack = (ImageView) inflate.findViewById(R.id.ivBack);
                    if (ivBack != null) {
                        i = R.id.pbLoading;
                        ProgressBar pbLoading = (ProgressBar) inflate.findViewById(R.id.pbLoading);
                        if (pbLoading != null) {
                            i = R.id.rvList;
                            RecyclerView rvList = (RecyclerView) inflate.findViewById(R.id.rvList);
                            if (rvList != null) {
                                i = R.id.tvNoFileFound;
                                TextView tvNoFileFound = (TextView) inflate.findViewById(R.id.tvNoFileFound);
                                if (tvNoFileFound != null) {
                                    i = R.id.tvTitle;
                                    TextView tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
                                    if (tvTitle != null) {
                                        // The root cast runs only after every child is found, so a
                                        // root of another class shows up as ClassCastException
                                        // rather than as a missing view.
                                        return new GoogleDriveBinding((ConstraintLayout) inflate, btnSignout, clToolbar, cvToolbar, ivBack, pbLoading, rvList, tvNoFileFound, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if pbLoading is absent, i holds R.id.pbLoading and the message ends with
        // its full resource name; the lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
