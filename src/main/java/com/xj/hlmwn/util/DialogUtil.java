/*
 * Builds dialogs for an activity. showGeneralDialog inflates the shared confirm layout into a
 * plain Dialog, sets the title, message and button texts, and wires both buttons before showing
 * it. No state is kept between calls: each call creates its own binding and Dialog. The
 * popup-window helpers take an activity, a width, an anchor view, a title or list data, and a
 * DataResultCallback.
 */
package com.xj.hlmwn.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.base.databinding.DialogConfirmBinding;
import com.base.ui.DataResultCallback;

import java.util.List;

public class DialogUtil {

    /**
     * Shows dialog_confirm with the title and the content; the confirm button closes it and calls
     * callback.onSuccess, the cancel button only closes it. An empty button text keeps the layout's
     * OK / Cancel.
     */
    public static void showGeneralDialog(final FragmentActivity activity, final String title,
                                         final String btnContentStr,final String btnEditHint,
                                         final int curGuideId, final String btnCancelStr,
                                         final String btnLoginStr, final DataResultCallback callback) {
        DialogConfirmBinding binding = DialogConfirmBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        // The window title is removed, so the layout's own title text view is the only heading.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is set before any text is filled or the dialog is shown, so all later
        // changes act on the inflated views that are displayed.
        dialog.setContentView(binding.getRoot());
        binding.ConfirmDialogMTitleTv.setText(title);
        binding.ConfirmDialogMContentTv.setText(btnContentStr);
        if (!TextUtils.isEmpty(btnCancelStr)) {
            binding.ConfirmDialogMOneBtn.setText(btnCancelStr);
        }
        if (!TextUtils.isEmpty(btnLoginStr)) {
            binding.ConfirmDialogMTwoBtn.setText(btnLoginStr);
        }
        // Cancel only dismisses the dialog, so the callback never learns that the user declined.
        binding.ConfirmDialogMOneBtn.setOnClickListener(v -> dialog.dismiss());
        binding.ConfirmDialogMTwoBtn.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so a callback that opens another
            // dialog does not stack it on this one. The callback may be null, and it is always
            // given a null result.
            dialog.dismiss();
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
        dialog.show();
    }


    public static PopupWindow showWheelviewPopwin(final Activity activity, final int layoutId, final int width, final View anchor,
                                                  final String title, final List<String> list, final int index,
                                                  final DataResultCallback callback) {
        return null;
    }

    public static PopupWindow showOptPopwin(final Activity activity, final int width, final View anchor,
                                            final String title, List<String> list,
                                            int selectPos, final DataResultCallback callback) {
        return null;
    }

    public static PopupWindow showOptGridPopwin(final Activity activity, final int width, View anchor, final String title,
                                                final boolean isSingleMode, List<String> list,
                                                List<Integer> selectPos, final DataResultCallback callback) {
        return null;
    }

    public static PopupWindow showPcdPopwin(final Activity activity, final int width, final View anchor, final DataResultCallback callback) {
        return null;
    }

    public static PopupWindow showSharePopwin(final Activity activity, final int width, final View anchor, final DataResultCallback callback) {
        return null;
    }


    public static void showPrivacyDialog(FragmentActivity activity, View.OnClickListener agreeListener, View.OnClickListener disAgreeListener){
    }
}
