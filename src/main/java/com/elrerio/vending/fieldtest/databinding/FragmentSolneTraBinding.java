/*
 * Gives typed access to the views of the fragment_an_nuo layout. These are three RadioGroups each
 * paired with a title text, nine RadioButtons, the mikeTeaList RecyclerView and mikeTeaClass text,
 * a startMake button, the message TextView and messageLayout ScrollView, the titleName text and
 * two included sub-layouts held as nested bindings. inflate creates the tree and hands its root to
 * bind, which resolves all twenty-three IDs in alphabetical order. bind wraps the included layouts
 * in their own binding objects and throws on the first missing view. Nothing in this class records
 * which RadioGroup a RadioButton belongs to; that grouping lives only in the layout.
 */
package com.elrerio.vending.fieldtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerio.vending.fieldtest.R;

public final class FragmentSolneTraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other eight RadioButton fields, this one is bound on its own, so callers can check or
   * read this option directly instead of searching its group.
   */
  @NonNull
  public final RadioButton big;

  /**
   * Each of the three groups has a matching title field, and the pairs are looked up
   * independently. So a layout with the group but without its title still fails bind.
   */
  @NonNull
  public final RadioGroup flavorGroup1;

  @NonNull
  public final AppCompatTextView flavorGroup1Title;

  @NonNull
  public final RadioGroup flavorGroup2;

  @NonNull
  public final AppCompatTextView flavorGroup2Title;

  @NonNull
  public final RadioGroup flavorGroup3;

  @NonNull
  public final AppCompatTextView flavorGroup3Title;

  @NonNull
  public final RadioButton lessIce;

  @NonNull
  public final RadioButton lessSugar;

  /**
   * Bound separately from messageLayout, so setting text here and scrolling messageLayout are two
   * different calls.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView messageLayout;

  @NonNull
  public final AppCompatTextView mikeTeaClass;

  /**
   * No adapter is set here; whatever fills this list must be attached by the caller after bind
   * returns.
   */
  @NonNull
  public final RecyclerView mikeTeaList;

  @NonNull
  public final RadioButton moreIce;

  @NonNull
  public final RadioButton moreSugar;

  @NonNull
  public final RadioButton noSugar;

  @NonNull
  public final RadioButton normal;

  @NonNull
  public final RadioButton normalIce;

  /**
   * Held as a binding object rather than a View, so the included layout's children are reached
   * through this nested binding. titleLayout follows the same pattern.
   */
  @NonNull
  public final PublicTitleLayoutBinding publicTitleLayout;

  @NonNull
  public final RadioButton small;

  @NonNull
  public final Button startMake;

  @NonNull
  public final HeadLayoutBinding titleLayout;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so every instance comes from bind, which has verified all twenty-four arguments are
   * non-null before the call.
   */
  private FragmentSolneTraBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton big,
      @NonNull RadioGroup flavorGroup1, @NonNull AppCompatTextView flavorGroup1Title,
      @NonNull RadioGroup flavorGroup2, @NonNull AppCompatTextView flavorGroup2Title,
      @NonNull RadioGroup flavorGroup3, @NonNull AppCompatTextView flavorGroup3Title,
      @NonNull RadioButton lessIce, @NonNull RadioButton lessSugar, @NonNull TextView message,
      @NonNull ScrollView messageLayout, @NonNull AppCompatTextView mikeTeaClass,
      @NonNull RecyclerView mikeTeaList, @NonNull RadioButton moreIce,
      @NonNull RadioButton moreSugar, @NonNull RadioButton noSugar, @NonNull RadioButton normal,
      @NonNull RadioButton normalIce, @NonNull PublicTitleLayoutBinding publicTitleLayout,
      @NonNull RadioButton small, @NonNull Button startMake, @NonNull HeadLayoutBinding titleLayout,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.big = big;
    this.flavorGroup1 = flavorGroup1;
    this.flavorGroup1Title = flavorGroup1Title;
    this.flavorGroup2 = flavorGroup2;
    this.flavorGroup2Title = flavorGroup2Title;
    this.flavorGroup3 = flavorGroup3;
    this.flavorGroup3Title = flavorGroup3Title;
    this.lessIce = lessIce;
    this.lessSugar = lessSugar;
    this.message = message;
    this.messageLayout = messageLayout;
    this.mikeTeaClass = mikeTeaClass;
    this.mikeTeaList = mikeTeaList;
    this.moreIce = moreIce;
    this.moreSugar = moreSugar;
    this.noSugar = noSugar;
    this.normal = normal;
    this.normalIce = normalIce;
    this.publicTitleLayout = publicTitleLayout;
    this.small = small;
    this.startMake = startMake;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolneTraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolneTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters since the inflater is told not to attach. attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_an_nuo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolneTraBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the first absent view. If
    // normal and small were both missing, only normal is reported because it is checked earlier.
    missingId: {
      id = R.id.big;
      RadioButton big = ViewBindings.findChildViewById(rootView, id);
      if (big == null) {
        break missingId;
      }

      id = R.id.flavor_group_1;
      RadioGroup flavorGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (flavorGroup1 == null) {
        break missingId;
      }

      id = R.id.flavor_group_1_title;
      AppCompatTextView flavorGroup1Title = ViewBindings.findChildViewById(rootView, id);
      if (flavorGroup1Title == null) {
        break missingId;
      }

      id = R.id.flavor_group_2;
      RadioGroup flavorGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (flavorGroup2 == null) {
        break missingId;
      }

      id = R.id.flavor_group_2_title;
      AppCompatTextView flavorGroup2Title = ViewBindings.findChildViewById(rootView, id);
      if (flavorGroup2Title == null) {
        break missingId;
      }

      id = R.id.flavor_group_3;
      RadioGroup flavorGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (flavorGroup3 == null) {
        break missingId;
      }

      id = R.id.flavor_group_3_title;
      AppCompatTextView flavorGroup3Title = ViewBindings.findChildViewById(rootView, id);
      if (flavorGroup3Title == null) {
        break missingId;
      }

      id = R.id.less_ice;
      RadioButton lessIce = ViewBindings.findChildViewById(rootView, id);
      if (lessIce == null) {
        break missingId;
      }

      id = R.id.less_sugar;
      RadioButton lessSugar = ViewBindings.findChildViewById(rootView, id);
      if (lessSugar == null) {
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

      id = R.id.mike_tea_class;
      AppCompatTextView mikeTeaClass = ViewBindings.findChildViewById(rootView, id);
      if (mikeTeaClass == null) {
        break missingId;
      }

      id = R.id.mike_tea_list;
      RecyclerView mikeTeaList = ViewBindings.findChildViewById(rootView, id);
      if (mikeTeaList == null) {
        break missingId;
      }

      id = R.id.more_ice;
      RadioButton moreIce = ViewBindings.findChildViewById(rootView, id);
      if (moreIce == null) {
        break missingId;
      }

      id = R.id.more_sugar;
      RadioButton moreSugar = ViewBindings.findChildViewById(rootView, id);
      if (moreSugar == null) {
        break missingId;
      }

      id = R.id.no_sugar;
      RadioButton noSugar = ViewBindings.findChildViewById(rootView, id);
      if (noSugar == null) {
        break missingId;
      }

      id = R.id.normal;
      RadioButton normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.normal_ice;
      RadioButton normalIce = ViewBindings.findChildViewById(rootView, id);
      if (normalIce == null) {
        break missingId;
      }

      id = R.id.public_title_layout;
      // Looked up as a plain View and wrapped by PublicTitleLayoutBinding.bind; any exception from
      // that call passes straight out of bind.
      View publicTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleLayout == null) {
        break missingId;
      }
      PublicTitleLayoutBinding binding_publicTitleLayout = PublicTitleLayoutBinding.bind(publicTitleLayout);

      id = R.id.small;
      RadioButton small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.start_make;
      Button startMake = ViewBindings.findChildViewById(rootView, id);
      if (startMake == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout gets the same two-step treatment, wrapped by HeadLayoutBinding.bind.
      HeadLayoutBinding binding_titleLayout = HeadLayoutBinding.bind(titleLayout);

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentSolneTraBinding((ConstraintLayout) rootView, big, flavorGroup1,
          flavorGroup1Title, flavorGroup2, flavorGroup2Title, flavorGroup3, flavorGroup3Title,
          lessIce, lessSugar, message, messageLayout, mikeTeaClass, mikeTeaList, moreIce, moreSugar,
          noSugar, normal, normalIce, binding_publicTitleLayout, small, startMake,
          binding_titleLayout, titleName);
    }
    // getResourceName turns the numeric id into its package:id/name string, so a layout lacking
    // mike_tea_list produces a message ending in id/mike_tea_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
