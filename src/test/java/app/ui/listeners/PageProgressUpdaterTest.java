/*
 * Checks that PageProgressUpdater turns a zero-based page index into a one-based progress value
 * and title.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.robolectric.RuntimeEnvironment;
import app.ui.binding.TitleDescriptionBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageProgressUpdaterTest {

    @Test
    public void zeroBasedPageIndexShowsOneBasedProgress() {
        Context context = RuntimeEnvironment.getApplication();
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(5);
        TextView title = new TextView(context);
        TitleDescriptionBinding binding = new TitleDescriptionBinding(
                new ConstraintLayout(context), bar, new TextView(context), title);
        // Index 2 of 5 becomes progress 3 on a bar whose maximum is 5, and the title reads "Page 3
        // of 5". The binding's other TextView is not checked.
        new PageProgressUpdater(binding, 2, 5).run();
        assertEquals(3, bar.getProgress());
        assertEquals("Page 3 of 5", title.getText().toString());
    }
}
