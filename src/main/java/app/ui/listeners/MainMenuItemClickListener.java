/*
 * Dispatches taps on the main screen's popup menu. Most items start another activity from the main
 * activity. The rest show a coming-soon toast, open a web page or the app's store page through
 * openUrl, or open a system share chooser with text ending in a store address built from the
 * package name.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.*;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import app.util.ActivityUtils;

/**
 * Holds the main activity, so every branch can start screens and build intents from it.
 */
public final class MainMenuItemClickListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainMenuItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        int initMarker = MainActivity.initMarker;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Ids that match no case do nothing, yet the method still returns true, so every item tap
        // counts as handled.
        switch (menuItem.getItemId()) {
            case R.id.actionAllDocuments: mainActivity.startActivity(new Intent(mainActivity, AllDocumentsActivity.class)); break;
            case R.id.actionAllPdfFiles: mainActivity.startActivity(new Intent(mainActivity, AllPDFFilesActivity.class)); break;
            case R.id.actionSearch: mainActivity.startActivity(new Intent(mainActivity, SearchActivity.class)); break;
            case R.id.actionZipFiles: mainActivity.startActivity(new Intent(mainActivity, ZipFilesActivity.class)); break;
            case R.id.actionScanQrCode: mainActivity.startActivity(new Intent(mainActivity, ScanQRCodeActivity.class)); break;
            case R.id.actionGoogleDrive: mainActivity.startActivity(new Intent(mainActivity, GoogleDriveActivity.class)); break;
            case R.id.actionGoogleTestDrive: mainActivity.startActivity(new Intent(mainActivity, GoogleTestDriveActivity.class)); break;
            case R.id.actionSelectFile: mainActivity.startActivity(new Intent(mainActivity, SelectFileActivity.class)); break;
            case R.id.actionConverter:
                // The converter item starts no screen; it shows a long toast with horizontally
                // centered gravity.
                Toast toast = Toast.makeText(mainActivity, "Coming soon...", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                break;
            case R.id.actionPrivacyPolicy: {
                ActivityUtils.openUrl(mainActivity, "https://publisher.example/2021/10/privacy-policy.html", false);
                break;
            }
            case R.id.actionRateUs:
                // The store page address is a fixed prefix followed by this app's package name, so
                // it follows whatever package id is installed.
                ActivityUtils.openUrl(mainActivity, Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", mainActivity.getPackageName()), false);
                break;
            case R.id.actionShare: {
                String shareText = Intrinsics.stringPlus("Hi,Try out this amazing Document Reader\n https://play.google.com/store/apps/details?id=", mainActivity.getPackageName());
                Intrinsics.checkParameterIsNotNull(mainActivity, "receiver$0");
                Intrinsics.checkParameterIsNotNull(shareText, "text");
                Intrinsics.checkParameterIsNotNull("Share", "subject");
                try {
                    // Builds a plain-text ACTION_SEND intent with a subject and the share text,
                    // then wraps it in a chooser with no title so the user picks the target app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    mainActivity.startActivity(Intent.createChooser(intent, null));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.actionTermsConditions: {
                // The terms and privacy pages open through the same openUrl helper, with the same
                // false flag as the store page.
                ActivityUtils.openUrl(mainActivity, "https://publisher.example/2021/10/terms-conditions.html", false);
                break;
            }
        }
        return true;
    }
}
