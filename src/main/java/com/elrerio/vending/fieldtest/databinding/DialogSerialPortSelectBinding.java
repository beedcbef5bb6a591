/*
 * Wraps the dialog_serial_port_select layout so callers reach its root FrameLayout, the
 * serial_list RecyclerView, the title text and the title_bg LinearLayout through typed fields.
 * Both inflate overloads create the layout and pass its root to bind, which finds each child by ID
 * and builds the instance. bind also works on a view inflated elsewhere.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

public final class DialogSerialPortSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView serialList;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleBg;

  private DialogSerialPortSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView serialList, @NonNull AppCompatTextView title,
      @NonNull LinearLayout titleBg) {
    this.rootView = rootView;
    this.serialList = serialList;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSerialPortSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSerialPortSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout parameters, and attaching happens below. So
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_serial_port_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSerialPortSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view: a
    // layout lacking only title_bg exits with id equal to R.id.title_bg.
    missingId: {
      id = R.id.serial_list;
      RecyclerView serialList = ViewBindings.findChildViewById(rootView, id);
      if (serialList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      LinearLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the view is not a FrameLayout.
      return new DialogSerialPortSelectBinding((FrameLayout) rootView, serialList, title, titleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
