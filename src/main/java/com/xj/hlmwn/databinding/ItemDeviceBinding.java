/*
 * Holds typed references to the item_device layout, whose root is a FrameLayout with two required
 * children. Creating an instance always goes through bind. bind checks the children by id and
 * either constructs the binding or throws a NullPointerException with the resource name of the
 * first missing id.
 */
package com.xj.hlmwn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xj.hlmwn.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind sets it from the root itself rather than by lookup.
   */
  @NonNull
  public final FrameLayout flDevice;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvTag;

  private ItemDeviceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDevice,
      @NonNull ImageView ivCheck, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.flDevice = flDevice;
    this.ivCheck = ivCheck;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens below through addView.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      // No lookup or null check here, so this step never leaves the block. A root that is not a
      // FrameLayout fails with a ClassCastException instead.
      FrameLayout flDevice = (FrameLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemDeviceBinding((FrameLayout) rootView, flDevice, ivCheck, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
