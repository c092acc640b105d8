/*
 * Wraps a file-list row whose root is a ConstraintLayout. bind checks each required child by id in
 * a fixed order and, only when all eight are present, builds the binding, which keeps the logo,
 * the menu icon and the date, name and size texts. The first missing view aborts with an exception
 * naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import documents.documentreader.pdfreader.worddocument.excel.R;
import androidx.viewbinding.ViewBinding;

public final class FileItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivLogo;
    public final ImageView ivMenu;
    public final TextView tvDate;
    public final TextView tvName;
    public final TextView tvSize;

    /**
     * Of the four ImageViews only the second and third are stored, as ivLogo and ivMenu. The
     * button layout and the repeated root are accepted but not kept.
     */
    public FileItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.ivLogo = imageView2;
        this.ivMenu = imageView3;
        this.tvDate = textView;
        this.tvName = textView2;
        this.tvSize = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static FileItemBinding bind(View view) {
        // i always holds the id currently being looked up, so when a lookup returns null and the
        // nested checks fall through, the exception reports that id.
        int i = R.id.clButtons;

        ConstraintLayout clButtons = (ConstraintLayout) view.findViewById(R.id.clButtons);
        if (clButtons != null) {
            // The row root itself is cast here and later passed as both the first and the third
            // constructor argument. A root of another class throws ClassCastException rather than
            // the missing-view error.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
            i = R.id.ivBookmark;
            ImageView ivBookmark = (ImageView) view.findViewById(R.id.ivBookmark);

            if (ivBookmark != null) {
                i = R.id.ivLogo;
                ImageView ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
                if (ivLogo != null) {
                    i = R.id.ivMenu;
                    ImageView ivMenu = (ImageView) view.findViewById(R.id.ivMenu);

                    if (ivMenu != null) {
                        i = R.id.ivSelection;
                        ImageView ivSelection = (ImageView) view.findViewById(R.id.ivSelection);
                        if (ivSelection != null) {
                            i = R.id.tvDate;
                            TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
                            if (tvDate != null) {
                                i = R.id.tvName;
                                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                                if (tvName != null) {
                                    i = R.id.tvSize;
                                    TextView tvSize = (TextView) view.findViewById(R.id.tvSize);
                                    if (tvSize != null) {
                                        // The argument order is bookmark, logo, menu, selection,
                                        // which puts ivLogo and ivMenu in the constructor's second
                                        // and third ImageView slots; reordering them would swap
                                        // the fields.
                                        return new FileItemBinding(constraintLayout2, clButtons,
                                                constraintLayout2, ivBookmark, ivLogo, ivMenu, ivSelection,
                                                tvDate, tvName, tvSize);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, with tvName absent, i equals
        // R.id.tvName, the message ends with that id's full resource name, and tvSize is never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
