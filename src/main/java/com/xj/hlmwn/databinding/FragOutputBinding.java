/*
 * Holds typed references to the frag_output layout: a RelativeLayout root with two EditTexts, two
 * LinearLayouts, a TextView and six included item_output blocks. For each include, bind finds the
 * include's root by id and hands it to ItemOutputBinding.bind, so each incOutput field is a nested
 * binding rather than a view. A failed lookup, in this layout or inside an include, ends bind with
 * a NullPointerException naming the id. Both inflate methods inflate the layout and delegate to
 * bind.
 */
package com.xj.hlmwn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xj.hlmwn.R;

public final class FragOutputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFrequency;

  @NonNull
  public final EditText etRatio;

  /**
   * Each nested binding searches only within its own include root. All six can therefore share the
   * child ids iv_check, tv_frequency, tv_output_name and tv_ratio without one include's views
   * being picked up by another.
   */
  @NonNull
  public final ItemOutputBinding incOutput1;

  @NonNull
  public final ItemOutputBinding incOutput2;

  @NonNull
  public final ItemOutputBinding incOutput3;

  @NonNull
  public final ItemOutputBinding incOutput4;

  @NonNull
  public final ItemOutputBinding incOutput5;

  @NonNull
  public final ItemOutputBinding incOutput6;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llOutput;

  @NonNull
  public final TextView tvConfig;

  private FragOutputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etFrequency,
      @NonNull EditText etRatio, @NonNull ItemOutputBinding incOutput1,
      @NonNull ItemOutputBinding incOutput2, @NonNull ItemOutputBinding incOutput3,
      @NonNull ItemOutputBinding incOutput4, @NonNull ItemOutputBinding incOutput5,
      @NonNull ItemOutputBinding incOutput6, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llOutput, @NonNull TextView tvConfig) {
    this.rootView = rootView;
    this.etFrequency = etFrequency;
    this.etRatio = etRatio;
    this.incOutput1 = incOutput1;
    this.incOutput2 = incOutput2;
    this.incOutput3 = incOutput3;
    this.incOutput4 = incOutput4;
    this.incOutput5 = incOutput5;
    this.incOutput6 = incOutput6;
    this.ll1 = ll1;
    this.llOutput = llOutput;
    this.tvConfig = tvConfig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating frag_output creates all six includes at once; item_output is not inflated
    // separately here.
    View root = inflater.inflate(R.layout.frag_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOutputBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.et_frequency;
      EditText etFrequency = rootView.findViewById(id);
      if (etFrequency == null) {
        break missingId;
      }

      id = R.id.et_ratio;
      EditText etRatio = rootView.findViewById(id);
      if (etRatio == null) {
        break missingId;
      }

      id = R.id.inc_output_1;
      // Fetched as a plain View because it only serves as the root for the nested bind call;
      // ItemOutputBinding.bind then requires it to be a LinearLayout.
      View incOutput1 = rootView.findViewById(id);
      if (incOutput1 == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a child missing inside inc_output_1 is reported even
      // if ll_1 or tv_config is also missing. That exception comes from ItemOutputBinding.bind and
      // names the child id, not inc_output_1.
      ItemOutputBinding binding_incOutput1 = ItemOutputBinding.bind(incOutput1);

      id = R.id.inc_output_2;
      View incOutput2 = rootView.findViewById(id);
      if (incOutput2 == null) {
        break missingId;
      }
      ItemOutputBinding binding_incOutput2 = ItemOutputBinding.bind(incOutput2);

      id = R.id.inc_output_3;
      View incOutput3 = rootView.findViewById(id);
      if (incOutput3 == null) {
        break missingId;
      }
      ItemOutputBinding binding_incOutput3 = ItemOutputBinding.bind(incOutput3);

      id = R.id.inc_output_4;
      View incOutput4 = rootView.findViewById(id);
      if (incOutput4 == null) {
        break missingId;
      }
      ItemOutputBinding binding_incOutput4 = ItemOutputBinding.bind(incOutput4);

      id = R.id.inc_output_5;
      View incOutput5 = rootView.findViewById(id);
      if (incOutput5 == null) {
        break missingId;
      }
      ItemOutputBinding binding_incOutput5 = ItemOutputBinding.bind(incOutput5);

      // Last include; once it binds, all six nested bindings exist and only ll_1, ll_output and
      // tv_config remain to be checked.
      id = R.id.inc_output_6;
      View incOutput6 = rootView.findViewById(id);
      if (incOutput6 == null) {
        break missingId;
      }
      ItemOutputBinding binding_incOutput6 = ItemOutputBinding.bind(incOutput6);

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_output;
      LinearLayout llOutput = rootView.findViewById(id);
      if (llOutput == null) {
        break missingId;
      }

      id = R.id.tv_config;
      TextView tvConfig = rootView.findViewById(id);
      if (tvConfig == null) {
        break missingId;
      }

      return new FragOutputBinding((RelativeLayout) rootView, etFrequency, etRatio,
          binding_incOutput1, binding_incOutput2, binding_incOutput3, binding_incOutput4,
          binding_incOutput5, binding_incOutput6, ll1, llOutput, tvConfig);
    }
    // Example: a layout without inc_output_4 breaks with id equal to R.id.inc_output_4. The
    // message then ends in id/inc_output_4, and the three nested bindings already built are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
