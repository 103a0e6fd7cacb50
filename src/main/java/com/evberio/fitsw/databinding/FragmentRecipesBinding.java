/*
 * Binds the recipes screen layout R.layout.fragment_recipes to eleven typed fields: several
 * search-named views, a RecyclerView with a ProgressBar, message and name texts, a floating action
 * button, a button and an image. Control flows from inflate into bind, which searches the root for
 * every id in a fixed order and only then builds the object through the private constructor. The
 * root must be a ConstraintLayout and all eleven ids must exist. The first missing id aborts
 * binding with an exception naming it, and the fields never change after construction.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evberio.fitsw.R;

import info.androidhive.fontawesome.FontTextView;

public final class FragmentRecipesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView fatsecretAttribution;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ProgressBar recyclerProgress;

  @NonNull
  public final TextView searchItems;

  @NonNull
  public final LinearLayout searchLL;

  /**
   * The field name differs from its layout id: bind looks this view up as R.id.search_recipe, so
   * renaming the id in the XML affects that lookup, not this field.
   */
  @NonNull
  public final EditText searchRecipe;

  /**
   * FontTextView comes from the info.androidhive.fontawesome library; the found view must be of
   * that type for the assignment in bind to succeed.
   */
  @NonNull
  public final FontTextView searchTV;

  @NonNull
  public final TextView tvAlternateMessage;

  @NonNull
  public final TextView tvClientName;

  /**
   * Private, so every instance is built by bind with all eleven views already confirmed non-null.
   */
  private FragmentRecipesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDebug,
      @NonNull FloatingActionButton fab, @NonNull ImageView fatsecretAttribution,
      @NonNull RecyclerView recycler, @NonNull ProgressBar recyclerProgress,
      @NonNull TextView searchItems, @NonNull LinearLayout searchLL,
      @NonNull EditText searchRecipe, @NonNull FontTextView searchTV,
      @NonNull TextView tvAlternateMessage, @NonNull TextView tvClientName) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.fab = fab;
    this.fatsecretAttribution = fatsecretAttribution;
    this.recycler = recycler;
    this.recyclerProgress = recyclerProgress;
    this.searchItems = searchItems;
    this.searchLL = searchLL;
    this.searchRecipe = searchRecipe;
    this.searchTV = searchTV;
    this.tvAlternateMessage = tvAlternateMessage;
    this.tvClientName = tvClientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout attributes are not turned into params, and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step so that bind gets the
    // same root whatever attachToParent is.
    View root = inflater.inflate(R.layout.fragment_recipes, parent, false);
    // Requires a non-null parent when true; otherwise parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups follow declaration order and each sets id first, so the thrown message names the
    // earliest missing view; with btnDebug present and fab absent, id stays R.id.fab and nothing
    // after it is searched.
    missingId: {
      id = R.id.btnDebug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fatsecretAttribution;
      ImageView fatsecretAttribution = ViewBindings.findChildViewById(rootView, id);
      if (fatsecretAttribution == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerProgress;
      ProgressBar recyclerProgress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProgress == null) {
        break missingId;
      }

      id = R.id.searchItems;
      TextView searchItems = ViewBindings.findChildViewById(rootView, id);
      if (searchItems == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLL = ViewBindings.findChildViewById(rootView, id);
      if (searchLL == null) {
        break missingId;
      }

      id = R.id.search_recipe;
      EditText searchRecipe = ViewBindings.findChildViewById(rootView, id);
      if (searchRecipe == null) {
        break missingId;
      }

      id = R.id.searchTV;
      FontTextView searchTV = ViewBindings.findChildViewById(rootView, id);
      if (searchTV == null) {
        break missingId;
      }

      id = R.id.tvAlternateMessage;
      TextView tvAlternateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternateMessage == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when every
      // child lookup succeeded.
      return new FragmentRecipesBinding((ConstraintLayout) rootView, btnDebug, fab,
          fatsecretAttribution, recycler, recyclerProgress, searchItems, searchLL, searchRecipe,
          searchTV, tvAlternateMessage, tvClientName);
    }
    // Reached only by a break; the numeric id is turned into its package:type/entry resource name
    // so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
