/*
 * Holds typed references to the three required children of the dialog_device_list layout, under a
 * LinearLayout root. Both inflate overloads inflate that layout and hand the root to bind. bind
 * looks up each child by id and either builds the instance or throws a NullPointerException with
 * the resource name of the first id not found.
 */
package com.xj.hlmwn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xj.hlmwn.R;

public final class DialogDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackLeft;

  @NonNull
  public final ImageView ivBackRight;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogDeviceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackLeft,
      @NonNull ImageView ivBackRight, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBackLeft = ivBackLeft;
    this.ivBackRight = ivBackRight;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added by hand below, so with
    // a null parent only false can be passed.
    View root = inflater.inflate(R.layout.dialog_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Checks run iv_back_left, iv_back_right, recycler_view; a view that is absent, or that
    // carries a different id, stops the scan at that id.
    missingId: {
      id = R.id.iv_back_left;
      ImageView ivBackLeft = rootView.findViewById(id);
      if (ivBackLeft == null) {
        break missingId;
      }

      id = R.id.iv_back_right;
      ImageView ivBackRight = rootView.findViewById(id);
      if (ivBackRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogDeviceListBinding((LinearLayout) rootView, ivBackLeft, ivBackRight,
          recyclerView);
    }
    // getResourceName returns the package:type/entry form, so a missing recycler_view is reported
    // with a name ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
