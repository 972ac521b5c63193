/*
 * Gives typed access to the title and content texts and the two buttons of the dialog_confirm
 * layout. inflate builds the layout and passes its root to bind, which resolves each child by ID
 * in a fixed order and either constructs the binding or throws naming the first ID it could not
 * find.
 */
package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ConfirmDialogMContentTv;

  @NonNull
  public final Button ConfirmDialogMOneBtn;

  @NonNull
  public final TextView ConfirmDialogMTitleTv;

  @NonNull
  public final Button ConfirmDialogMTwoBtn;

  /**
   * Private so that instances only come from bind, after every view has been found.
   */
  private DialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ConfirmDialogMContentTv, @NonNull Button ConfirmDialogMOneBtn,
      @NonNull TextView ConfirmDialogMTitleTv, @NonNull Button ConfirmDialogMTwoBtn) {
    this.rootView = rootView;
    this.ConfirmDialogMContentTv = ConfirmDialogMContentTv;
    this.ConfirmDialogMOneBtn = ConfirmDialogMOneBtn;
    this.ConfirmDialogMTitleTv = ConfirmDialogMTitleTv;
    this.ConfirmDialogMTwoBtn = ConfirmDialogMTwoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both text views are missing the message names the content
      // ID, not the title.
      id = R.id.ConfirmDialog_mContentTv;
      TextView ConfirmDialogMContentTv = rootView.findViewById(id);
      if (ConfirmDialogMContentTv == null) {
        break missingId;
      }

      id = R.id.ConfirmDialog_mOneBtn;
      Button ConfirmDialogMOneBtn = rootView.findViewById(id);
      if (ConfirmDialogMOneBtn == null) {
        break missingId;
      }

      id = R.id.ConfirmDialog_mTitleTv;
      TextView ConfirmDialogMTitleTv = rootView.findViewById(id);
      if (ConfirmDialogMTitleTv == null) {
        break missingId;
      }

      id = R.id.ConfirmDialog_mTwoBtn;
      Button ConfirmDialogMTwoBtn = rootView.findViewById(id);
      if (ConfirmDialogMTwoBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new DialogConfirmBinding((LinearLayout) rootView, ConfirmDialogMContentTv,
          ConfirmDialogMOneBtn, ConfirmDialogMTitleTv, ConfirmDialogMTwoBtn);
    }
    // Resolves the ID to its resource name; the NullPointerException then carries it, e.g. a
    // message ending in the ConfirmDialog_mOneBtn name when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
