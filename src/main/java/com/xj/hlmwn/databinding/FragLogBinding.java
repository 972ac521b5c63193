/*
 * Holds typed references to six required TextViews of the frag_log layout, whose root is a
 * LinearLayout. Every path that creates an instance ends in bind. The one-argument inflate
 * inflates detached, the three-argument one can add the root to a parent, and bind alone wraps a
 * root that is already inflated. bind resolves all six ids before constructing, and fails with a
 * NullPointerException on the first one not present.
 */
package com.xj.hlmwn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xj.hlmwn.R;

public final class FragLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the lookup in bind accepts any TextView subclass carrying this id,
   * EditText included.
   */
  @NonNull
  public final TextView edLogTime;

  @NonNull
  public final TextView edNo;

  @NonNull
  public final TextView edTotal;

  @NonNull
  public final TextView edUseDuration;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrev;

  private FragLogBinding(@NonNull LinearLayout rootView, @NonNull TextView edLogTime,
      @NonNull TextView edNo, @NonNull TextView edTotal, @NonNull TextView edUseDuration,
      @NonNull TextView tvNext, @NonNull TextView tvPrev) {
    this.rootView = rootView;
    this.edLogTime = edLogTime;
    this.edNo = edNo;
    this.edTotal = edTotal;
    this.edUseDuration = edUseDuration;
    this.tvNext = tvNext;
    this.tvPrev = tvPrev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The root is added afterwards by addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Checks run ed_log_time, ed_no, ed_total, ed_use_duration, tv_next, tv_prev. With ed_total
    // missing, the break leaves id at R.id.ed_total and the exception message names that id.
    missingId: {
      id = R.id.ed_log_time;
      TextView edLogTime = rootView.findViewById(id);
      if (edLogTime == null) {
        break missingId;
      }

      id = R.id.ed_no;
      TextView edNo = rootView.findViewById(id);
      if (edNo == null) {
        break missingId;
      }

      id = R.id.ed_total;
      TextView edTotal = rootView.findViewById(id);
      if (edTotal == null) {
        break missingId;
      }

      id = R.id.ed_use_duration;
      TextView edUseDuration = rootView.findViewById(id);
      if (edUseDuration == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_prev;
      TextView tvPrev = rootView.findViewById(id);
      if (tvPrev == null) {
        break missingId;
      }

      return new FragLogBinding((LinearLayout) rootView, edLogTime, edNo, edTotal, edUseDuration,
          tvNext, tvPrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
