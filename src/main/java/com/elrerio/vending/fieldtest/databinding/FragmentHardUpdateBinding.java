/*
 * Gives typed access to the fragment_hard_update layout: a startUpdate button, a progress bar with
 * its progressText label, the message TextView and messageLayout ScrollView, the titleName text,
 * and two included sub-layouts held as nested binding objects. inflate builds the view tree and
 * defers to bind, which finds each view by ID in alphabetical order. bind either returns a
 * complete instance or throws a NullPointerException naming the first missing ID.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

public final class FragmentHardUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView messageLayout;

  /**
   * Nothing here ties progress to progressText; a caller that moves the bar has to update the
   * label itself if the two should agree.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final PublicTitleLayoutBinding publicTitleLayout;

  @NonNull
  public final Button startUpdate;

  @NonNull
  public final HeadLayoutBinding titleLayout;

  @NonNull
  public final TextView titleName;

  private FragmentHardUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull ScrollView messageLayout, @NonNull ProgressBar progress,
      @NonNull TextView progressText, @NonNull PublicTitleLayoutBinding publicTitleLayout,
      @NonNull Button startUpdate, @NonNull HeadLayoutBinding titleLayout,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.message = message;
    this.messageLayout = messageLayout;
    this.progress = progress;
    this.progressText = progressText;
    this.publicTitleLayout = publicTitleLayout;
    this.startUpdate = startUpdate;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHardUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHardUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters because the inflater is told not to attach. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_hard_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHardUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break out of this block leaves id at the first
    // absent view. If both progress and start_update were missing, only progress is reported
    // because it is checked first.
    missingId: {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.public_title_layout;
      // Fetched as a plain View, then wrapped by PublicTitleLayoutBinding.bind; title_layout below
      // is handled the same way with HeadLayoutBinding.
      View publicTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleLayout == null) {
        break missingId;
      }
      PublicTitleLayoutBinding binding_publicTitleLayout = PublicTitleLayoutBinding.bind(publicTitleLayout);

      id = R.id.start_update;
      Button startUpdate = ViewBindings.findChildViewById(rootView, id);
      if (startUpdate == null) {
        break missingId;
      }

      id = R.id.title_layout;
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

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new FragmentHardUpdateBinding((ConstraintLayout) rootView, message, messageLayout,
          progress, progressText, binding_publicTitleLayout, startUpdate, binding_titleLayout,
          titleName);
    }
    // getResourceName gives the package:id/name form of the missing ID, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
