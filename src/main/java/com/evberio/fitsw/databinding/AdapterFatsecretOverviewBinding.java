/*
 * Wraps the card layout R.layout.adapter_fatsecret_overview and exposes its thirteen required
 * child views as final fields, so callers skip repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind can also be called directly on a view inflated
 * elsewhere. It finds every child under the root and passes them to the private constructor. The
 * root must be a CardView and every listed id must be present; otherwise binding throws rather
 * than returning a partial object, and a built instance holds only these references.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

public final class AdapterFatsecretOverviewBinding implements ViewBinding {
  /**
   * The card at the top of the tree, reached through getRoot; it is the view a caller adds to a
   * container or displays.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardContentCL;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRecipeImage;

  /**
   * Label and value text views pair up by suffix (Cal, Carb, Fat, Protein); this class sets no
   * text, so filling them is left to the caller.
   */
  @NonNull
  public final TextView tvLabelCal;

  @NonNull
  public final TextView tvLabelCarb;

  @NonNull
  public final TextView tvLabelFat;

  @NonNull
  public final TextView tvLabelProtein;

  @NonNull
  public final TextView tvRecipeName;

  @NonNull
  public final TextView tvValueCal;

  @NonNull
  public final TextView tvValueCarb;

  @NonNull
  public final TextView tvValueFat;

  @NonNull
  public final TextView tvValueProtein;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null before calling here.
   */
  private AdapterFatsecretOverviewBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardContentCL, @NonNull Guideline guideline5,
      @NonNull ImageView ivDelete, @NonNull ImageView ivRecipeImage, @NonNull TextView tvLabelCal,
      @NonNull TextView tvLabelCarb, @NonNull TextView tvLabelFat, @NonNull TextView tvLabelProtein,
      @NonNull TextView tvRecipeName, @NonNull TextView tvValueCal, @NonNull TextView tvValueCarb,
      @NonNull TextView tvValueFat, @NonNull TextView tvValueProtein) {
    this.rootView = rootView;
    this.cardContentCL = cardContentCL;
    this.guideline5 = guideline5;
    this.ivDelete = ivDelete;
    this.ivRecipeImage = ivRecipeImage;
    this.tvLabelCal = tvLabelCal;
    this.tvLabelCarb = tvLabelCarb;
    this.tvLabelFat = tvLabelFat;
    this.tvLabelProtein = tvLabelProtein;
    this.tvRecipeName = tvRecipeName;
    this.tvValueCal = tvValueCal;
    this.tvValueCarb = tvValueCarb;
    this.tvValueFat = tvValueFat;
    this.tvValueProtein = tvValueProtein;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFatsecretOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFatsecretOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always done separately below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.adapter_fatsecret_overview, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, since
    // parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static AdapterFatsecretOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so on any break id names the first missing view in
    // this fixed order; e.g. with cardContentCL and guideline5 found but ivDelete absent, the
    // block exits holding R.id.ivDelete and no later id is searched.
    missingId: {
      id = R.id.cardContentCL;
      ConstraintLayout cardContentCL = ViewBindings.findChildViewById(rootView, id);
      if (cardContentCL == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRecipeImage;
      ImageView ivRecipeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeImage == null) {
        break missingId;
      }

      id = R.id.tvLabelCal;
      TextView tvLabelCal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCal == null) {
        break missingId;
      }

      id = R.id.tvLabelCarb;
      TextView tvLabelCarb = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCarb == null) {
        break missingId;
      }

      id = R.id.tvLabelFat;
      TextView tvLabelFat = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFat == null) {
        break missingId;
      }

      id = R.id.tvLabelProtein;
      TextView tvLabelProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelProtein == null) {
        break missingId;
      }

      id = R.id.tvRecipeName;
      TextView tvRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = R.id.tvValueCal;
      TextView tvValueCal = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCal == null) {
        break missingId;
      }

      id = R.id.tvValueCarb;
      TextView tvValueCarb = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCarb == null) {
        break missingId;
      }

      id = R.id.tvValueFat;
      TextView tvValueFat = ViewBindings.findChildViewById(rootView, id);
      if (tvValueFat == null) {
        break missingId;
      }

      id = R.id.tvValueProtein;
      TextView tvValueProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvValueProtein == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here even when every child was found.
      return new AdapterFatsecretOverviewBinding((CardView) rootView, cardContentCL, guideline5,
          ivDelete, ivRecipeImage, tvLabelCal, tvLabelCarb, tvLabelFat, tvLabelProtein,
          tvRecipeName, tvValueCal, tvValueCarb, tvValueFat, tvValueProtein);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
