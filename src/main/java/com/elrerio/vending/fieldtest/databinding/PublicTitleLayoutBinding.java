/*
 * Binds the back-button bar. inflate builds public_title_layout, and bind takes the back button,
 * throwing NullPointerException with the resource name if that button is missing.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

/**
 * Binding for public_title_layout, the bar with the back button that the screens include as
 * public_title_layout.
 */
public final class PublicTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  /**
   * The constructor is private, so instances come only from bind and each one holds a non-null
   * back button.
   */
  private PublicTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_title_layout, parent, false);
    // Attaching after inflating keeps root as the inflated bar; passing true to inflate would
    // return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bar's root is a LinearLayout.
      return new PublicTitleLayoutBinding((LinearLayout) rootView, back);
    }
    // id still holds R.id.back here, since it is the only id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
