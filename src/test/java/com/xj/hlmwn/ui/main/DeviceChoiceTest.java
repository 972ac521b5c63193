/*
 * Checks the board bar's dialog. With two boards logged in, the list marks the current one, and
 * choosing the other row and confirming makes it current and resyncs it. A second test recreates
 * the activity while the dialog is open, then finds the dialog fragment again by its tag with its
 * list filled.
 */
package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.hlmwn.R;
import com.xj.hlmwn.ui.dialog.DeviceListDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The board bar's dialog lists the boards and makes the chosen one current. */
public class DeviceChoiceTest extends AppTestBase {

    @Test
    public void chooseAnotherBoard() throws Exception {
        startMain();
        Board first = login("127.0.0.2", "Alpha", "S1");
        first.expect("sync all");
        first.expect("set time");
        Board second = login("127.0.0.3", "Beta", "S2");
        // the new board, not the current one, is synced and gets the time
        second.expect("sync all");
        second.expect("set time");
        // The first board gets no further set time, and the bar keeps its name, so a later login
        // does not take over as the current board.
        assertFalse(first.got("set time"));
        TextView name = main.findViewById(R.id.tv_dev_name);
        waitUntil("the first board's name", () -> "Alpha".equals(name.getText().toString()));

        main.findViewById(R.id.ll_cur_dev).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The list only yields row views to getChildAt once it is measured and laid out; 800 by
        // 800 is room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        assertEquals(2, list.getChildCount());
        View beta = null;
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            String text = ((TextView) row.findViewById(R.id.tv_tag)).getText().toString();
            int check = shadowOf(((ImageView) row.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId();
            // A row's tag is the name, three spaces, then the serial; only the current board's row
            // carries the checked icon.
            if (text.equals("Beta   S2")) {
                beta = row;
                assertEquals(R.mipmap.ic_uncheck, check);
            } else {
                assertEquals("Alpha   S1", text);
                assertEquals(R.mipmap.ic_checked, check);
            }
        }

        // Drops what the second board has already received, so the sync all awaited below can only
        // come from the choice.
        second.received.clear();
        beta.performClick();
        // Tapping the row and then this button is what makes the second board current and resyncs
        // it.
        dialog.findViewById(R.id.iv_back_right).performClick();
        second.expect("sync all");
        waitUntil("the chosen board's name", () -> "Beta".equals(name.getText().toString()));
        assertEquals("127.0.0.3", main.serverSocketThread.getCurClientIp());
    }

    @Test
    public void openDialogComesBackWithItsListWhenTheScreenIsRecreated() throws Exception {
        startWithBoard();
        main.findViewById(R.id.ll_cur_dev).performClick();
        idle();

        MainActivity recreated = (MainActivity) controller.recreate().get();
        DialogFragment restored = (DialogFragment) recreated.getSupportFragmentManager()
                .findFragmentByTag(DeviceListDialogFragment.TAG);
        RecyclerView list = restored.getDialog().findViewById(R.id.recycler_view);
        // startWithBoard logs in a single board, so the restored list has exactly one item.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
