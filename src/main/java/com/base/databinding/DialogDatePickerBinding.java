/*
 * Gives typed access to the year, month, day, hours and min wheel views and the btnDatetimeCancle
 * and btnDatetimeSure buttons of the dialog_date_picker layout. inflate builds the layout and
 * hands its root to bind; bind finds each child by ID and fails on the first one missing, so a
 * binding never holds a null view.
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

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDatetimeCancle;

  @NonNull
  public final Button btnDatetimeSure;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hours;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView year;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDatetimeCancle, @NonNull Button btnDatetimeSure, @NonNull WheelView day,
      @NonNull WheelView hours, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.btnDatetimeCancle = btnDatetimeCancle;
    this.btnDatetimeSure = btnDatetimeSure;
    this.day = day;
    this.hours = hours;
    this.min = min;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; attaching, if asked, happens by addView next so that the
    // return value stays the layout's own root.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when the block is left early it names the view that
    // was not found.
    missingId: {
      id = R.id.btn_datetime_cancle;
      Button btnDatetimeCancle = rootView.findViewById(id);
      if (btnDatetimeCancle == null) {
        break missingId;
      }

      id = R.id.btn_datetime_sure;
      Button btnDatetimeSure = rootView.findViewById(id);
      if (btnDatetimeSure == null) {
        break missingId;
      }

      // The wheels are checked day, hours, min, month, year; with day and year both missing, the
      // error names day.
      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hours;
      WheelView hours = rootView.findViewById(id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a LinearLayout; the cast throws otherwise.
      return new DialogDatePickerBinding((LinearLayout) rootView, btnDatetimeCancle,
          btnDatetimeSure, day, hours, min, month, year);
    }
    // Builds the error text from the resource name of the missing ID rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
