/*
 * Holds typed references to four required views of the frag_network layout, under a RelativeLayout
 * root. inflate creates the layout and always finishes in bind. bind resolves each id and either
 * builds the instance or throws a NullPointerException naming the first id it could not find.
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

public final class FragNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as EditText, so the view with id ed_port must be an EditText or a subclass; otherwise
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText edPort;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llOutput;

  @NonNull
  public final TextView tvConfig;

  private FragNetworkBinding(@NonNull RelativeLayout rootView, @NonNull EditText edPort,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llOutput, @NonNull TextView tvConfig) {
    this.rootView = rootView;
    this.edPort = edPort;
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
  public static FragNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNetworkBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups go ed_port, ll_1, ll_output, tv_config. Each uses findViewById, which returns the
    // first match anywhere in the root's subtree, so a child nested at any depth still resolves.
    missingId: {
      id = R.id.ed_port;
      EditText edPort = rootView.findViewById(id);
      if (edPort == null) {
        break missingId;
      }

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

      // The root itself is cast, not looked up, so binding a view that is not a RelativeLayout
      // fails here even when all four children exist.
      return new FragNetworkBinding((RelativeLayout) rootView, edPort, ll1, llOutput, tvConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
