/*
 * Holds typed references to the four required children of the item_output layout, under a
 * LinearLayout root. It is used on its own through inflate, and FragOutputBinding also calls bind
 * on each of its six include roots to build a nested binding. bind resolves each child id within
 * the given root and throws a NullPointerException naming the first one missing.
 */
package com.xj.hlmwn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xj.hlmwn.R;

public final class ItemOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * bind assigns the view with id tv_frequency here, so that view must be an EditText or a
   * subclass.
   */
  @NonNull
  public final EditText tvFrequency;

  @NonNull
  public final TextView tvOutputName;

  @NonNull
  public final EditText tvRatio;

  private ItemOutputBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull EditText tvFrequency, @NonNull TextView tvOutputName, @NonNull EditText tvRatio) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvFrequency = tvFrequency;
    this.tvOutputName = tvOutputName;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutputBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Scoped to rootView. When FragOutputBinding calls this, a lookup such as iv_check finds the
    // view inside that one include and not in a sibling include.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      EditText tvFrequency = rootView.findViewById(id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_output_name;
      TextView tvOutputName = rootView.findViewById(id);
      if (tvOutputName == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      EditText tvRatio = rootView.findViewById(id);
      if (tvRatio == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; for an include, that root is the view the include
      // produces in the outer layout.
      return new ItemOutputBinding((LinearLayout) rootView, ivCheck, tvFrequency, tvOutputName,
          tvRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
