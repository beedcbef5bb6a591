/*
 * Gives typed access to the fragment_weight_door layout: buttons, EditText inputs, TextView
 * labels, a ScrollView message area and two views wrapped in their own binding types. inflate
 * creates the tree and passes its root to bind. bind finds each view by ID under that root, wraps
 * the two special views in their binding types and then calls the private constructor. Lookups
 * stop at the first missing ID and throw a NullPointerException naming it, so the caller gets
 * either a fully filled binding or none.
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

public final class FragmentWeightDoorBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given root view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button askOpenDoor;

  @NonNull
  public final Button calibrationWeight;

  @NonNull
  public final TextView calibrationWeightTitle;

  @NonNull
  public final EditText calibrationWeightValue;

  @NonNull
  public final EditText ctrlCmd;

  @NonNull
  public final TextView ctrlCmdTitle;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView messageLayout;

  @NonNull
  public final Button nixieTube;

  @NonNull
  public final TextView nixieTubeTitle;

  @NonNull
  public final EditText nixieTubeValue;

  @NonNull
  public final Button openDoor;

  @NonNull
  public final EditText openDoorNum;

  @NonNull
  public final TextView openDoorNumTitle;

  /**
   * Not a View: the binding that bind builds from the view with ID public_title_layout.
   */
  @NonNull
  public final PublicTitleLayoutBinding publicTitleLayout;

  @NonNull
  public final Button readMoreWeight;

  @NonNull
  public final TextView readMoreWeightTitle;

  @NonNull
  public final TextView readNumTitle;

  @NonNull
  public final EditText readNumValue;

  @NonNull
  public final Button readWeight;

  @NonNull
  public final Button shellingWeight;

  @NonNull
  public final TextView startReadCmd;

  @NonNull
  public final EditText startReadCmdValue;

  /**
   * HeadLayoutBinding built in bind from the view with ID title_layout.
   */
  @NonNull
  public final HeadLayoutBinding titleLayout;

  @NonNull
  public final TextView titleName;

  /**
   * Private; bind is the only caller and passes only non-null results, in the same order as the
   * fields are declared.
   */
  private FragmentWeightDoorBinding(@NonNull ConstraintLayout rootView, @NonNull Button askOpenDoor,
      @NonNull Button calibrationWeight, @NonNull TextView calibrationWeightTitle,
      @NonNull EditText calibrationWeightValue, @NonNull EditText ctrlCmd,
      @NonNull TextView ctrlCmdTitle, @NonNull TextView lockTitle, @NonNull TextView message,
      @NonNull ScrollView messageLayout, @NonNull Button nixieTube,
      @NonNull TextView nixieTubeTitle, @NonNull EditText nixieTubeValue, @NonNull Button openDoor,
      @NonNull EditText openDoorNum, @NonNull TextView openDoorNumTitle,
      @NonNull PublicTitleLayoutBinding publicTitleLayout, @NonNull Button readMoreWeight,
      @NonNull TextView readMoreWeightTitle, @NonNull TextView readNumTitle,
      @NonNull EditText readNumValue, @NonNull Button readWeight, @NonNull Button shellingWeight,
      @NonNull TextView startReadCmd, @NonNull EditText startReadCmdValue,
      @NonNull HeadLayoutBinding titleLayout, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.askOpenDoor = askOpenDoor;
    this.calibrationWeight = calibrationWeight;
    this.calibrationWeightTitle = calibrationWeightTitle;
    this.calibrationWeightValue = calibrationWeightValue;
    this.ctrlCmd = ctrlCmd;
    this.ctrlCmdTitle = ctrlCmdTitle;
    this.lockTitle = lockTitle;
    this.message = message;
    this.messageLayout = messageLayout;
    this.nixieTube = nixieTube;
    this.nixieTubeTitle = nixieTubeTitle;
    this.nixieTubeValue = nixieTubeValue;
    this.openDoor = openDoor;
    this.openDoorNum = openDoorNum;
    this.openDoorNumTitle = openDoorNumTitle;
    this.publicTitleLayout = publicTitleLayout;
    this.readMoreWeight = readMoreWeight;
    this.readMoreWeightTitle = readMoreWeightTitle;
    this.readNumTitle = readNumTitle;
    this.readNumValue = readNumValue;
    this.readWeight = readWeight;
    this.shellingWeight = shellingWeight;
    this.startReadCmd = startReadCmd;
    this.startReadCmdValue = startReadCmdValue;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no parent and the root
   * element's layout params from the file are not applied.
   */
  @NonNull
  public static FragmentWeightDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent for layout params; the addView below does
    // the attaching, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_weight_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightDoorBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so on a break it still holds the ID that came back null.
    int id;
    missingId: {
      // Lookups go in alphabetical order of ID; for example, if both lock_title and nixie_tube are
      // missing, lock_title is reached first and is the one reported.
      id = R.id.ask_open_door;
      Button askOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (askOpenDoor == null) {
        break missingId;
      }

      id = R.id.calibration_weight;
      Button calibrationWeight = ViewBindings.findChildViewById(rootView, id);
      if (calibrationWeight == null) {
        break missingId;
      }

      id = R.id.calibration_weight_title;
      TextView calibrationWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (calibrationWeightTitle == null) {
        break missingId;
      }

      id = R.id.calibration_weight_value;
      EditText calibrationWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (calibrationWeightValue == null) {
        break missingId;
      }

      // ctrl_cmd is also an ID in fragment_motor; only views under this rootView are searched, so
      // the other layout's view cannot be picked up here.
      id = R.id.ctrl_cmd;
      EditText ctrlCmd = ViewBindings.findChildViewById(rootView, id);
      if (ctrlCmd == null) {
        break missingId;
      }

      id = R.id.ctrl_cmd_title;
      TextView ctrlCmdTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctrlCmdTitle == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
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

      id = R.id.nixie_tube;
      Button nixieTube = ViewBindings.findChildViewById(rootView, id);
      if (nixieTube == null) {
        break missingId;
      }

      id = R.id.nixie_tube_title;
      TextView nixieTubeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nixieTubeTitle == null) {
        break missingId;
      }

      id = R.id.nixie_tube_value;
      EditText nixieTubeValue = ViewBindings.findChildViewById(rootView, id);
      if (nixieTubeValue == null) {
        break missingId;
      }

      id = R.id.open_door;
      Button openDoor = ViewBindings.findChildViewById(rootView, id);
      if (openDoor == null) {
        break missingId;
      }

      id = R.id.open_door_num;
      EditText openDoorNum = ViewBindings.findChildViewById(rootView, id);
      if (openDoorNum == null) {
        break missingId;
      }

      id = R.id.open_door_num_title;
      TextView openDoorNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (openDoorNumTitle == null) {
        break missingId;
      }

      id = R.id.public_title_layout;
      // Fetched as a plain View since the field keeps a PublicTitleLayoutBinding; the wrap happens
      // right after the null check, before any later lookup.
      View publicTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleLayout == null) {
        break missingId;
      }
      // If a later lookup fails, this nested binding is discarded along with the rest when the
      // exception is thrown.
      PublicTitleLayoutBinding binding_publicTitleLayout = PublicTitleLayoutBinding.bind(publicTitleLayout);

      id = R.id.read_more_weight;
      Button readMoreWeight = ViewBindings.findChildViewById(rootView, id);
      if (readMoreWeight == null) {
        break missingId;
      }

      id = R.id.read_more_weight_title;
      TextView readMoreWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (readMoreWeightTitle == null) {
        break missingId;
      }

      id = R.id.read_num_title;
      TextView readNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (readNumTitle == null) {
        break missingId;
      }

      id = R.id.read_num_value;
      EditText readNumValue = ViewBindings.findChildViewById(rootView, id);
      if (readNumValue == null) {
        break missingId;
      }

      id = R.id.read_weight;
      Button readWeight = ViewBindings.findChildViewById(rootView, id);
      if (readWeight == null) {
        break missingId;
      }

      id = R.id.shelling_weight;
      Button shellingWeight = ViewBindings.findChildViewById(rootView, id);
      if (shellingWeight == null) {
        break missingId;
      }

      id = R.id.start_read_cmd;
      // start_read_cmd is a TextView while start_read_cmd_value is an EditText; changing either
      // type in the layout without changing the local here makes the assignment throw
      // ClassCastException.
      TextView startReadCmd = ViewBindings.findChildViewById(rootView, id);
      if (startReadCmd == null) {
        break missingId;
      }

      id = R.id.start_read_cmd_value;
      EditText startReadCmdValue = ViewBindings.findChildViewById(rootView, id);
      if (startReadCmdValue == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Same two-step pattern for title_layout: null check on the View, then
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is some other view type.
      return new FragmentWeightDoorBinding((ConstraintLayout) rootView, askOpenDoor,
          calibrationWeight, calibrationWeightTitle, calibrationWeightValue, ctrlCmd, ctrlCmdTitle,
          lockTitle, message, messageLayout, nixieTube, nixieTubeTitle, nixieTubeValue, openDoor,
          openDoorNum, openDoorNumTitle, binding_publicTitleLayout, readMoreWeight,
          readMoreWeightTitle, readNumTitle, readNumValue, readWeight, shellingWeight, startReadCmd,
          startReadCmdValue, binding_titleLayout, titleName);
    }
    // Reached only via a break; getResourceName turns the numeric ID into its package-qualified
    // name in the form package:type/entry, ending in id/title_name if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
