/*
 * Gives typed access to the fragment_motor layout's buttons, text inputs, labels, scroll area and
 * two views wrapped in their own binding types. inflate builds the view tree and hands its root to
 * bind. bind looks up each view by ID in alphabetical order of ID, wraps the two special views,
 * and only then builds an instance through the private constructor. The first missing view stops
 * the lookups and throws a NullPointerException naming it, so a caller never receives a partly
 * filled binding. Callers then reach the views through the public final fields and the root
 * through getRoot.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

public final class FragmentMotorBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it is
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeInfrared;

  @NonNull
  public final EditText ctrlAddress;

  @NonNull
  public final EditText ctrlCmd;

  @NonNull
  public final TextView hardVersionTitle;

  @NonNull
  public final TextView infraredTitle;

  @NonNull
  public final TextView liftTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView messageLayout;

  @NonNull
  public final Button motorTest;

  @NonNull
  public final TextView motorTitle;

  @NonNull
  public final Button openInfrared;

  @NonNull
  public final Button openPickUpDoor;

  /**
   * Not a plain View: the PublicTitleLayoutBinding that bind builds from the view with ID
   * public_title_layout.
   */
  @NonNull
  public final PublicTitleLayoutBinding publicTitleLayout;

  @NonNull
  public final Button readHardVersion;

  @NonNull
  public final Button resetHardware;

  @NonNull
  public final Button scanDoorLayer;

  @NonNull
  public final Button searchInfrared;

  @NonNull
  public final Button searchPickUp;

  /**
   * Likewise a HeadLayoutBinding built from the view with ID title_layout.
   */
  @NonNull
  public final HeadLayoutBinding titleLayout;

  @NonNull
  public final TextView titleName;

  /**
   * Only bind calls this, after each lookup has come back non-null, so every field is set once and
   * stays final.
   */
  private FragmentMotorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeInfrared, @NonNull EditText ctrlAddress, @NonNull EditText ctrlCmd,
      @NonNull TextView hardVersionTitle, @NonNull TextView infraredTitle,
      @NonNull TextView liftTitle, @NonNull TextView message, @NonNull ScrollView messageLayout,
      @NonNull Button motorTest, @NonNull TextView motorTitle, @NonNull Button openInfrared,
      @NonNull Button openPickUpDoor, @NonNull PublicTitleLayoutBinding publicTitleLayout,
      @NonNull Button readHardVersion, @NonNull Button resetHardware,
      @NonNull Button scanDoorLayer, @NonNull Button searchInfrared, @NonNull Button searchPickUp,
      @NonNull HeadLayoutBinding titleLayout, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.closeInfrared = closeInfrared;
    this.ctrlAddress = ctrlAddress;
    this.ctrlCmd = ctrlCmd;
    this.hardVersionTitle = hardVersionTitle;
    this.infraredTitle = infraredTitle;
    this.liftTitle = liftTitle;
    this.message = message;
    this.messageLayout = messageLayout;
    this.motorTest = motorTest;
    this.motorTitle = motorTitle;
    this.openInfrared = openInfrared;
    this.openPickUpDoor = openPickUpDoor;
    this.publicTitleLayout = publicTitleLayout;
    this.readHardVersion = readHardVersion;
    this.resetHardware = resetHardware;
    this.scanDoorLayer = scanDoorLayer;
    this.searchInfrared = searchInfrared;
    this.searchPickUp = searchPickUp;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the layout params on the root element
   * of the layout file are not applied and the root is left unattached.
   */
  @NonNull
  public static FragmentMotorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false to the inflater, so parent only supplies layout params; attaching is left to
    // the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_motor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotorBinding bind(@NonNull View rootView) {
    // id records the ID being looked up; a break leaves it on the first one missing, which the
    // throw below names.
    int id;
    missingId: {
      id = R.id.close_infrared;
      Button closeInfrared = ViewBindings.findChildViewById(rootView, id);
      if (closeInfrared == null) {
        break missingId;
      }

      id = R.id.ctrl_address;
      // Each result is cast to the local's type, so if ctrl_address were some other kind of view
      // in the layout this line would throw ClassCastException rather than break.
      EditText ctrlAddress = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAddress == null) {
        break missingId;
      }

      id = R.id.ctrl_cmd;
      EditText ctrlCmd = ViewBindings.findChildViewById(rootView, id);
      if (ctrlCmd == null) {
        break missingId;
      }

      id = R.id.hard_version_title;
      TextView hardVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (hardVersionTitle == null) {
        break missingId;
      }

      id = R.id.infrared_title;
      TextView infraredTitle = ViewBindings.findChildViewById(rootView, id);
      if (infraredTitle == null) {
        break missingId;
      }

      id = R.id.lift_title;
      TextView liftTitle = ViewBindings.findChildViewById(rootView, id);
      if (liftTitle == null) {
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

      id = R.id.motor_test;
      Button motorTest = ViewBindings.findChildViewById(rootView, id);
      if (motorTest == null) {
        break missingId;
      }

      id = R.id.motor_title;
      TextView motorTitle = ViewBindings.findChildViewById(rootView, id);
      if (motorTitle == null) {
        break missingId;
      }

      id = R.id.open_infrared;
      Button openInfrared = ViewBindings.findChildViewById(rootView, id);
      if (openInfrared == null) {
        break missingId;
      }

      id = R.id.open_pick_up_door;
      Button openPickUpDoor = ViewBindings.findChildViewById(rootView, id);
      if (openPickUpDoor == null) {
        break missingId;
      }

      id = R.id.public_title_layout;
      // Looked up as a plain View because the field holds a PublicTitleLayoutBinding, created on
      // the next line.
      View publicTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleLayout == null) {
        break missingId;
      }
      // The nested binding is made before the remaining lookups, so if a later view is missing it
      // is simply dropped when the exception is thrown.
      PublicTitleLayoutBinding binding_publicTitleLayout = PublicTitleLayoutBinding.bind(publicTitleLayout);

      id = R.id.read_hard_version;
      Button readHardVersion = ViewBindings.findChildViewById(rootView, id);
      if (readHardVersion == null) {
        break missingId;
      }

      id = R.id.reset_hardware;
      Button resetHardware = ViewBindings.findChildViewById(rootView, id);
      if (resetHardware == null) {
        break missingId;
      }

      id = R.id.scan_door_layer;
      Button scanDoorLayer = ViewBindings.findChildViewById(rootView, id);
      if (scanDoorLayer == null) {
        break missingId;
      }

      id = R.id.search_infrared;
      Button searchInfrared = ViewBindings.findChildViewById(rootView, id);
      if (searchInfrared == null) {
        break missingId;
      }

      id = R.id.search_pick_up;
      Button searchPickUp = ViewBindings.findChildViewById(rootView, id);
      if (searchPickUp == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Same pattern as public_title_layout: find it as a View, check for null, then wrap it in
      // HeadLayoutBinding.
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

      // Reached only if no lookup broke out; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new FragmentMotorBinding((ConstraintLayout) rootView, closeInfrared, ctrlAddress,
          ctrlCmd, hardVersionTitle, infraredTitle, liftTitle, message, messageLayout, motorTest,
          motorTitle, openInfrared, openPickUpDoor, binding_publicTitleLayout, readHardVersion,
          resetHardware, scanDoorLayer, searchInfrared, searchPickUp, binding_titleLayout,
          titleName);
    }
    // Reached only through a break. Example: with close_infrared through search_pick_up all
    // present and title_layout absent, id is R.id.title_layout and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
