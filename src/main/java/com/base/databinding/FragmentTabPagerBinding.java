/*
 * Gives typed access to a text view, tab layout and view pager of the fragment_tab_pager layout,
 * plus its root LinearLayout. inflate creates the layout and hands the root to bind, which finds
 * the text, tab layout and pager by ID and throws naming the first missing one.
 */
package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.base.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTabPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentTabPagerEmptyTv;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout fragmentTabPagerLl;

  @NonNull
  public final TabLayout fragmentTabPagerTlTab;

  @NonNull
  public final ViewPager fragmentTabPagerVp;

  private FragmentTabPagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentTabPagerEmptyTv, @NonNull LinearLayout fragmentTabPagerLl,
      @NonNull TabLayout fragmentTabPagerTlTab, @NonNull ViewPager fragmentTabPagerVp) {
    this.rootView = rootView;
    this.fragmentTabPagerEmptyTv = fragmentTabPagerEmptyTv;
    this.fragmentTabPagerLl = fragmentTabPagerLl;
    this.fragmentTabPagerTlTab = fragmentTabPagerTlTab;
    this.fragmentTabPagerVp = fragmentTabPagerVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also suppresses the ResourceType lint check for this method.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentTabPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_tab_pager_empty_tv;
      TextView fragmentTabPagerEmptyTv = rootView.findViewById(id);
      if (fragmentTabPagerEmptyTv == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root view, so it cannot be missing;
      // the cast requires a LinearLayout root.
      LinearLayout fragmentTabPagerLl = (LinearLayout) rootView;

      // id is only reassigned before real lookups, so an error after the text check names the tab
      // layout or pager ID.
      id = R.id.fragment_tab_pager_tl_tab;
      TabLayout fragmentTabPagerTlTab = rootView.findViewById(id);
      if (fragmentTabPagerTlTab == null) {
        break missingId;
      }

      id = R.id.fragment_tab_pager_vp;
      ViewPager fragmentTabPagerVp = rootView.findViewById(id);
      if (fragmentTabPagerVp == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as fragmentTabPagerLl.
      return new FragmentTabPagerBinding((LinearLayout) rootView, fragmentTabPagerEmptyTv,
          fragmentTabPagerLl, fragmentTabPagerTlTab, fragmentTabPagerVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
