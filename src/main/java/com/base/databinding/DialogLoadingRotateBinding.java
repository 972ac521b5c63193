/*
 * Gives typed access to the single progress bar of the dialog_loading_rotate layout, whose root is
 * a RelativeLayout. inflate creates the layout and hands its root to bind, which finds the bar by
 * ID or throws naming the missing ID.
 */
package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.R;

public final class DialogLoadingRotateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar dialogLoadingRotatePb;

  private DialogLoadingRotateBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar dialogLoadingRotatePb) {
    this.rootView = rootView;
    this.dialogLoadingRotatePb = dialogLoadingRotatePb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, so callers of getRoot need no cast.
    return rootView;
  }

  @NonNull
  public static DialogLoadingRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_rotate, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingRotateBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only ID this block can report is the progress bar's.
    missingId: {
      id = R.id.dialog_loading_rotate_pb;
      ProgressBar dialogLoadingRotatePb = rootView.findViewById(id);
      if (dialogLoadingRotatePb == null) {
        break missingId;
      }

      // Requires the root view to be a RelativeLayout; any other type throws ClassCastException.
      return new DialogLoadingRotateBinding((RelativeLayout) rootView, dialogLoadingRotatePb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
