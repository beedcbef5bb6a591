/*
 * Binds one drink choice on the robot-arm screen. inflate builds item_an_nuo_mike and bind takes
 * mike_tea_class, the one view the adapter recolours. The binding's class name differs from its
 * layout's name, so this class is tied to the layout only through the inflate call and the lookup
 * in bind.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

/**
 * Binding for item_an_nuo_mike: one drink choice of the robot-arm screen, whose text colour and
 * background the adapter switches between selected and unselected.
 */
public final class ItemSolneTraMikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view with this id that is not an AppCompatTextView makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView mikeTeaClass;

  private ItemSolneTraMikeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView mikeTeaClass) {
    this.rootView = rootView;
    this.mikeTeaClass = mikeTeaClass;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolneTraMikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolneTraMikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_an_nuo_mike, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolneTraMikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mike_tea_class;
      AppCompatTextView mikeTeaClass = ViewBindings.findChildViewById(rootView, id);
      if (mikeTeaClass == null) {
        break missingId;
      }

      return new ItemSolneTraMikeBinding((FrameLayout) rootView, mikeTeaClass);
    }
    // This line is reached only after a break, with id naming mike_tea_class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
