/*
 * Gives typed access to one wheel view and the btnCancle and btnOk buttons of the
 * dialog_num_picker layout. inflate creates the layout and passes its root to bind; bind resolves
 * each child by ID and throws, naming the ID, on the first that is missing.
 */
package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.R;
import com.base.widget.wheelview.WheelView;

public final class DialogNumPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final WheelView num;

  private DialogNumPickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnOk, @NonNull WheelView num) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent separately, keeping the layout root as the return
    // value.
    View root = inflater.inflate(R.layout.dialog_num_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each check jumps out with id left at the failing ID, e.g. a missing btnOk makes the error
    // name btnOk.
    missingId: {
      id = R.id.btnCancle;
      Button btnCancle = rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.num;
      WheelView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      // The LinearLayout cast fails if the layout's root is of another type.
      return new DialogNumPickerBinding((LinearLayout) rootView, btnCancle, btnOk, num);
    }
    // Turns the ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
