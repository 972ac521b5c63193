/*
 * Holds typed references to six required views of the frag_lang layout, whose root must be a
 * RelativeLayout. inflate builds the layout and passes its root to bind, and bind can also wrap a
 * root that was inflated elsewhere. Each child is resolved with findViewById, which searches the
 * whole subtree below the root, so the views may sit at any depth.
 */
package com.xj.hlmwn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xj.hlmwn.R;

public final class FragLangBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckCn;

  @NonNull
  public final ImageView ivCheckEn;

  @NonNull
  public final LinearLayout llCn;

  @NonNull
  public final LinearLayout llEn;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvEnglish;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * null check succeeds.
   */
  private FragLangBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheckCn,
      @NonNull ImageView ivCheckEn, @NonNull LinearLayout llCn, @NonNull LinearLayout llEn,
      @NonNull TextView tvChinese, @NonNull TextView tvEnglish) {
    this.rootView = rootView;
    this.ivCheckCn = ivCheckCn;
    this.ivCheckEn = ivCheckEn;
    this.llCn = llCn;
    this.llEn = llEn;
    this.tvChinese = tvChinese;
    this.tvEnglish = tvEnglish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLangBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Six lookups in fixed order. If ll_cn is missing, id still equals R.id.ll_cn when the block
    // is left, and the lookups for ll_en through tv_english are skipped.
    missingId: {
      id = R.id.iv_check_cn;
      ImageView ivCheckCn = rootView.findViewById(id);
      if (ivCheckCn == null) {
        break missingId;
      }

      id = R.id.iv_check_en;
      ImageView ivCheckEn = rootView.findViewById(id);
      if (ivCheckEn == null) {
        break missingId;
      }

      id = R.id.ll_cn;
      LinearLayout llCn = rootView.findViewById(id);
      if (llCn == null) {
        break missingId;
      }

      id = R.id.ll_en;
      LinearLayout llEn = rootView.findViewById(id);
      if (llEn == null) {
        break missingId;
      }

      id = R.id.tv_chinese;
      TextView tvChinese = rootView.findViewById(id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tv_english;
      TextView tvEnglish = rootView.findViewById(id);
      if (tvEnglish == null) {
        break missingId;
      }

      // The cast assumes the root of frag_lang is a RelativeLayout.
      return new FragLangBinding((RelativeLayout) rootView, ivCheckCn, ivCheckEn, llCn, llEn,
          tvChinese, tvEnglish);
    }
    // Thrown for the first missing view only; no partly built binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
