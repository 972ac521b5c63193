package com.base.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.databinding.DialogLoadingRotateBinding;

/**
 * Loading dialog with a rotating (indeterminate) progress bar, shown by BaseActivity.showLoading.
 * A tap outside does not close it.
 */
public class HttpRotateLoadingDialog extends DialogFragment {

    public static final String TAG = HttpRotateLoadingDialog.class.getSimpleName();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // DialogFragment puts the returned view into the dialog as its content.
        DialogLoadingRotateBinding binding = DialogLoadingRotateBinding.inflate(inflater, container, false);
        binding.dialogLoadingRotatePb.setIndeterminate(true);
        return binding.getRoot();
    }

    /**
     * Shows the dialog unless it is already added. commitAllowingStateLoss lets this run after the
     * host saved its state; the transaction runs asynchronously.
     */
    public void show(FragmentManager manager) {
        if (isAdded()) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, TAG);
        ft.commitAllowingStateLoss();
    }
}
