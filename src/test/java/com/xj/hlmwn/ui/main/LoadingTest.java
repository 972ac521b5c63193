/*
 * Shows the loading dialog on the main screen and finds its fragment by tag. It checks that the
 * dialog is up with an indeterminate spinner. It then closes the dialog and checks that it hides
 * and that the fragment is gone.
 */
package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.base.widget.dialog.HttpRotateLoadingDialog;
import com.xj.hlmwn.R;

import org.junit.Test;

/** BaseActivity.showLoading shows the rotating loading dialog and closeLoading takes it away. */
public class LoadingTest extends AppTestBase {

    @Test
    public void showLoadingThenCloseLoading() throws Exception {
        startMain();

        main.showLoading();
        // Lets the fragment transaction run before the lookup by tag.
        idle();
        HttpRotateLoadingDialog loading = (HttpRotateLoadingDialog)
                main.getSupportFragmentManager().findFragmentByTag(HttpRotateLoadingDialog.TAG);
        Dialog dialog = loading.getDialog();
        assertTrue(dialog.isShowing());
        ProgressBar bar = dialog.findViewById(R.id.dialog_loading_rotate_pb);
        assertTrue(bar.isIndeterminate());

        main.closeLoading();
        idle();
        assertFalse(dialog.isShowing());
        // The fragment is removed, not just hidden.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(HttpRotateLoadingDialog.TAG));
    }
}
