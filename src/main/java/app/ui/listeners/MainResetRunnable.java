/*
 * When run, sets the main activity's backPressedOnce flag back to false; it holds no other state.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;

public final class MainResetRunnable implements Runnable {
    public MainResetRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        mainActivity.backPressedOnce = false;
    }

    public final MainActivity mainActivity;
}
