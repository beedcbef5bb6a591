/*
 * Binds one row of the port or baud-rate picker. inflate builds item_serial, and bind takes the
 * serial_name text view so the list's adapter can fill each row through a single field, or throws
 * if that view is missing.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

/**
 * Binding for item_serial: one row of the port or baud-rate list, the clickable name.
 */
public final class ItemSerialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView serialName;

  private ItemSerialBinding(@NonNull FrameLayout rootView, @NonNull TextView serialName) {
    this.rootView = rootView;
    this.serialName = serialName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives the row no parent, so the layout_ attributes on item_serial's
    // root are not applied while it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSerialBinding bind(@NonNull View rootView) {
    int id;
    // On a missing serial_name the block is left with id still holding that id, which is what the
    // message reports.
    missingId: {
      id = R.id.serial_name;
      TextView serialName = ViewBindings.findChildViewById(rootView, id);
      if (serialName == null) {
        break missingId;
      }

      // rootView must be item_serial's FrameLayout root, or the cast throws ClassCastException.
      return new ItemSerialBinding((FrameLayout) rootView, serialName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
