/*
 * Gives typed access to the title, scroll view, list container and cancel text of the
 * dialog_bottom_list layout. inflate inflates the layout and hands its root to bind; bind looks up
 * every child by ID and throws if one is absent, so all public fields are non-null once an
 * instance exists.
 */
package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.R;

public final class DialogBottomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBottomListCancel;

  @NonNull
  public final LinearLayout dialogBottomListLayout;

  @NonNull
  public final ScrollView dialogBottomListScrollview;

  @NonNull
  public final TextView dialogBottomListTitle;

  private DialogBottomListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBottomListCancel, @NonNull LinearLayout dialogBottomListLayout,
      @NonNull ScrollView dialogBottomListScrollview, @NonNull TextView dialogBottomListTitle) {
    this.rootView = rootView;
    this.dialogBottomListCancel = dialogBottomListCancel;
    this.dialogBottomListLayout = dialogBottomListLayout;
    this.dialogBottomListScrollview = dialogBottomListScrollview;
    this.dialogBottomListTitle = dialogBottomListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params and the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so the
    // one throw below reports the first missing view.
    missingId: {
      id = R.id.dialog_bottom_list_cancel;
      TextView dialogBottomListCancel = rootView.findViewById(id);
      if (dialogBottomListCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_list_layout;
      LinearLayout dialogBottomListLayout = rootView.findViewById(id);
      if (dialogBottomListLayout == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_list_scrollview;
      ScrollView dialogBottomListScrollview = rootView.findViewById(id);
      if (dialogBottomListScrollview == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_list_title;
      TextView dialogBottomListTitle = rootView.findViewById(id);
      if (dialogBottomListTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException.
      return new DialogBottomListBinding((LinearLayout) rootView, dialogBottomListCancel,
          dialogBottomListLayout, dialogBottomListScrollview, dialogBottomListTitle);
    }
    // Converts the numeric ID to its package:type/name resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
