/*
 * Gives typed access to the fragment_energy layout: twelve command buttons, the message TextView
 * and messageLayout ScrollView, the titleName text, and two included sub-layouts held as their own
 * binding objects. inflate creates the layout and passes its root to bind. bind looks up every
 * required view in alphabetical ID order and wraps the two included views through
 * PublicTitleLayoutBinding.bind and HeadLayoutBinding.bind. It either returns a fully populated
 * instance or throws naming the first ID it could not find. All fields are final and set once by
 * the private constructor, so the object never changes after bind.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

public final class FragmentEnergyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearPower;

  @NonNull
  public final Button closeHeatGlasses;

  @NonNull
  public final Button closeLed;

  @NonNull
  public final Button electricVol;

  @NonNull
  public final Button ledPwm;

  /**
   * A separate field from messageLayout, so text is written here while any scrolling has to go
   * through messageLayout.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView messageLayout;

  @NonNull
  public final Button openHeatGlasses;

  @NonNull
  public final Button openLed;

  /**
   * Stored as a binding object, not a View, so the included layout's children are reached through
   * this nested binding. Its root is the view found under R.id.public_title_layout.
   */
  @NonNull
  public final PublicTitleLayoutBinding publicTitleLayout;

  @NonNull
  public final Button readCompressorTemp;

  @NonNull
  public final Button readTempState;

  @NonNull
  public final Button setCompressorClose;

  @NonNull
  public final Button setCompressorOpen;

  @NonNull
  public final Button setCompressorTemp;

  /**
   * Same pattern as publicTitleLayout, wrapping the view found under R.id.title_layout with
   * HeadLayoutBinding.
   */
  @NonNull
  public final HeadLayoutBinding titleLayout;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentEnergyBinding(@NonNull ConstraintLayout rootView, @NonNull Button clearPower,
      @NonNull Button closeHeatGlasses, @NonNull Button closeLed, @NonNull Button electricVol,
      @NonNull Button ledPwm, @NonNull TextView message, @NonNull ScrollView messageLayout,
      @NonNull Button openHeatGlasses, @NonNull Button openLed,
      @NonNull PublicTitleLayoutBinding publicTitleLayout, @NonNull Button readCompressorTemp,
      @NonNull Button readTempState, @NonNull Button setCompressorClose,
      @NonNull Button setCompressorOpen, @NonNull Button setCompressorTemp,
      @NonNull HeadLayoutBinding titleLayout, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.clearPower = clearPower;
    this.closeHeatGlasses = closeHeatGlasses;
    this.closeLed = closeLed;
    this.electricVol = electricVol;
    this.ledPwm = ledPwm;
    this.message = message;
    this.messageLayout = messageLayout;
    this.openHeatGlasses = openHeatGlasses;
    this.openLed = openLed;
    this.publicTitleLayout = publicTitleLayout;
    this.readCompressorTemp = readCompressorTemp;
    this.readTempState = readTempState;
    this.setCompressorClose = setCompressorClose;
    this.setCompressorOpen = setCompressorOpen;
    this.setCompressorTemp = setCompressorTemp;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only lends layout parameters. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnergyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block by break keeps the ID of the first view
    // not found. The order matters because only that one ID is reported even when several are
    // missing.
    missingId: {
      id = R.id.clear_power;
      Button clearPower = ViewBindings.findChildViewById(rootView, id);
      if (clearPower == null) {
        break missingId;
      }

      id = R.id.close_heat_glasses;
      Button closeHeatGlasses = ViewBindings.findChildViewById(rootView, id);
      if (closeHeatGlasses == null) {
        break missingId;
      }

      id = R.id.close_led;
      Button closeLed = ViewBindings.findChildViewById(rootView, id);
      if (closeLed == null) {
        break missingId;
      }

      id = R.id.electric_vol;
      Button electricVol = ViewBindings.findChildViewById(rootView, id);
      if (electricVol == null) {
        break missingId;
      }

      id = R.id.led_pwm;
      Button ledPwm = ViewBindings.findChildViewById(rootView, id);
      if (ledPwm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ScrollView messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.open_heat_glasses;
      Button openHeatGlasses = ViewBindings.findChildViewById(rootView, id);
      if (openHeatGlasses == null) {
        break missingId;
      }

      id = R.id.open_led;
      Button openLed = ViewBindings.findChildViewById(rootView, id);
      if (openLed == null) {
        break missingId;
      }

      id = R.id.public_title_layout;
      // Looked up as a plain View and then wrapped by PublicTitleLayoutBinding.bind; anything that
      // call throws passes straight out of this method.
      View publicTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleLayout == null) {
        break missingId;
      }
      PublicTitleLayoutBinding binding_publicTitleLayout = PublicTitleLayoutBinding.bind(publicTitleLayout);

      id = R.id.read_compressor_temp;
      Button readCompressorTemp = ViewBindings.findChildViewById(rootView, id);
      if (readCompressorTemp == null) {
        break missingId;
      }

      id = R.id.read_temp_state;
      Button readTempState = ViewBindings.findChildViewById(rootView, id);
      if (readTempState == null) {
        break missingId;
      }

      id = R.id.set_compressor_close;
      Button setCompressorClose = ViewBindings.findChildViewById(rootView, id);
      if (setCompressorClose == null) {
        break missingId;
      }

      id = R.id.set_compressor_open;
      Button setCompressorOpen = ViewBindings.findChildViewById(rootView, id);
      if (setCompressorOpen == null) {
        break missingId;
      }

      id = R.id.set_compressor_temp;
      Button setCompressorTemp = ViewBindings.findChildViewById(rootView, id);
      if (setCompressorTemp == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Same two-step handling as public_title_layout, this time wrapped by
      // HeadLayoutBinding.bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      HeadLayoutBinding binding_titleLayout = HeadLayoutBinding.bind(titleLayout);

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentEnergyBinding((ConstraintLayout) rootView, clearPower, closeHeatGlasses,
          closeLed, electricVol, ledPwm, message, messageLayout, openHeatGlasses, openLed,
          binding_publicTitleLayout, readCompressorTemp, readTempState, setCompressorClose,
          setCompressorOpen, setCompressorTemp, binding_titleLayout, titleName);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:id/name
    // string, so a layout without set_compressor_temp yields a message ending in
    // id/set_compressor_temp rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
