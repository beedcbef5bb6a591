/*
 * Binds the serial port bar: inflate builds head_layout, and bind pulls out its two text views and
 * four buttons so a screen can show the port and baud rate and wire up the change, open and close
 * actions. bind checks the children one after another and stops at the first one missing. A layout
 * edit that drops or renames any of the six children therefore fails when the bar is bound, not
 * when the field is first used.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

/**
 * Binding for head_layout, the serial port bar that the screens include as title_layout: the
 * chosen port and baud rate and the buttons that change, open and close the port.
 */
public final class HeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baudRateValue;

  @NonNull
  public final Button changeBaudRate;

  @NonNull
  public final Button changeSerial;

  @NonNull
  public final Button closeSerial;

  @NonNull
  public final Button openSerial;

  @NonNull
  public final TextView serialValue;

  private HeadLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView baudRateValue,
      @NonNull Button changeBaudRate, @NonNull Button changeSerial, @NonNull Button closeSerial,
      @NonNull Button openSerial, @NonNull TextView serialValue) {
    this.rootView = rootView;
    this.baudRateValue = baudRateValue;
    this.changeBaudRate = changeBaudRate;
    this.changeSerial = changeSerial;
    this.closeSerial = closeSerial;
    this.openSerial = openSerial;
    this.serialValue = serialValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException here. Adding the view
    // after inflating, instead of letting inflate attach it, keeps root as the inflated
    // LinearLayout, because inflate with its attach flag set returns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadLayoutBinding bind(@NonNull View rootView) {
    // rootView is the include's root, which carries the include's id (title_layout) rather than
    // one of its own; only its children are looked up here.
    int id;
    // Each lookup sets id before its test, so a break leaves id at the first missing child in the
    // order below. For example, if serial_value is absent and the others are present, the message
    // names serial_value.
    missingId: {
      id = R.id.baud_rate_value;
      TextView baudRateValue = ViewBindings.findChildViewById(rootView, id);
      if (baudRateValue == null) {
        break missingId;
      }

      id = R.id.change_baud_rate;
      Button changeBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (changeBaudRate == null) {
        break missingId;
      }

      id = R.id.change_serial;
      Button changeSerial = ViewBindings.findChildViewById(rootView, id);
      if (changeSerial == null) {
        break missingId;
      }

      id = R.id.close_serial;
      Button closeSerial = ViewBindings.findChildViewById(rootView, id);
      if (closeSerial == null) {
        break missingId;
      }

      id = R.id.open_serial;
      Button openSerial = ViewBindings.findChildViewById(rootView, id);
      if (openSerial == null) {
        break missingId;
      }

      id = R.id.serial_value;
      TextView serialValue = ViewBindings.findChildViewById(rootView, id);
      if (serialValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a LinearLayout.
      return new HeadLayoutBinding((LinearLayout) rootView, baudRateValue, changeBaudRate,
          changeSerial, closeSerial, openSerial, serialValue);
    }
    // getResourceName turns the numeric id into the package:type/name form that the exception text
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
