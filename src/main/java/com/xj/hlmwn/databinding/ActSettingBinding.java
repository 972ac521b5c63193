/*
 * Holds typed references to the views of the act_setting layout, whose root is a RelativeLayout.
 * Both inflate methods inflate that layout and pass its root to bind, and bind can also wrap a
 * root that was inflated elsewhere. bind looks up each of the five required children by id and
 * builds the instance only when all of them are found; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.xj.hlmwn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.xj.hlmwn.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActSettingBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns it so the caller can set it as content or add it to a
   * view hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final RelativeLayout rlFan;

  @NonNull
  public final ViewPager viewPager;

  private ActSettingBinding(@NonNull RelativeLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivBack, @NonNull ImageView ivWifi, @NonNull RelativeLayout rlFan,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivWifi = ivWifi;
    this.rlFan = rlFan;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout params are resolved against it,
   * and the inflater is never asked to attach. Attaching is done by addView below, so passing true
   * for attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups run in field order and the first null leaves the block, so a layout missing both
    // iv_back and rl_fan reports only iv_back.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.rl_fan;
      RelativeLayout rlFan = rootView.findViewById(id);
      if (rlFan == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActSettingBinding((RelativeLayout) rootView, indicator, ivBack, ivWifi, rlFan,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
