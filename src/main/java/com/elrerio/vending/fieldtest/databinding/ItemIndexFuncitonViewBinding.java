/*
 * Binds one index grid cell. inflate builds item_index_funciton_view under an optional parent, and
 * bind takes its function_button, throwing NullPointerException with the resource name when that
 * button is missing. Every instance therefore holds a non-null button.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

/**
 * Binding for item_index_funciton_view: one cell of the index grid, a single function button.
 */
public final class ItemIndexFuncitonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button functionButton;

  private ItemIndexFuncitonViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button functionButton) {
    this.rootView = rootView;
    this.functionButton = functionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexFuncitonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexFuncitonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A RecyclerView passes itself as parent with attachToParent false, so the row gets its
    // layout params and the adapter's caller attaches it.
    View root = inflater.inflate(R.layout.item_index_funciton_view, parent, false);
    // Only a caller that passes a non-null parent may ask to attach; with a null parent this line
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexFuncitonViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at function_button, so the exception below names that resource.
    missingId: {
      id = R.id.function_button;
      Button functionButton = ViewBindings.findChildViewById(rootView, id);
      if (functionButton == null) {
        break missingId;
      }

      // The cast assumes the cell's root is a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemIndexFuncitonViewBinding((FrameLayout) rootView, functionButton);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
