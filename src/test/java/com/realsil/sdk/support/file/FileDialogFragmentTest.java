/*
 * Drives the file picker and the asset picker inside a bare FragmentActivity and checks both their
 * filtering and the item they hand back. Each fragment is built from a Bundle naming a directory
 * and an extension, shown through the support fragment manager, and reports the tapped row to the
 * lambda passed to getInstance. The main looper is idled after show so the dialog and its list
 * exist before they are read.
 */
package com.realsil.sdk.support.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The pickers list only files of the asked extension and hand the tapped one back. */
@RunWith(RobolectricTestRunner.class)
public class FileDialogFragmentTest {

    @Test
    public void listsMatchingFilesIgnoringCaseAndReturnsTheTappedOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File dir = new File(activity.getFilesDir(), "images");
        dir.mkdirs();
        // An upper-case name against the lower-case "bin" extension makes a count of one prove the
        // match ignores case, while notes.txt must be left out.
        new File(dir, "FW_A.BIN").createNewFile();
        new File(dir, "notes.txt").createNewFile();

        Bundle args = new Bundle();
        args.putString(FileDialogFragment.EXTRA_KEY_FILE_DIR, dir.getAbsolutePath());
        args.putString(FileDialogFragment.EXTRA_KEY_FILE_EXTENSION, "bin");
        List<File> picked = new ArrayList<>();
        FileDialogFragment fragment = FileDialogFragment.getInstance(args, (position, file) -> picked.add(file));
        fragment.show(activity.getSupportFragmentManager(), FileDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = fragment.getDialog();
        ListView list = dialog.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FW_A.BIN", picked.get(0).getName());
        // Picking a row also closes the dialog.
        assertFalse(dialog.isShowing());

        Bundle assetArgs = new Bundle();
        assetArgs.putString(AssetsFileDialogFragment.EXTRA_KEY_FILE_DIR, "html-en/");
        assetArgs.putString(AssetsFileDialogFragment.EXTRA_KEY_FILE_EXTENSION, "html");
        List<String> assets = new ArrayList<>();
        AssetsFileDialogFragment assetsFragment = AssetsFileDialogFragment.getInstance(assetArgs,
                (position, file) -> assets.add(file.path + "/" + file.name));
        assetsFragment.show(activity.getSupportFragmentManager(), AssetsFileDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        ListView assetList = assetsFragment.getDialog().findViewById(android.R.id.list);
        // The count depends on the bundled html-en asset folder holding a single .html file.
        assertEquals(1, assetList.getAdapter().getCount());
        shadowOf(assetList).performItemClick(0);
        // Read straight after the click with no idle, so the callback runs synchronously; the
        // expected text also shows the trailing slash from the args is not doubled.
        assertEquals("html-en/index.html", assets.get(0));
    }
}
