/*
 * Binds the custom_dialog_item layout, whose root is a CardView, to typed references for its
 * buttons, set counter, progress views and nested RecyclerView. inflate builds the tree and calls
 * bind. bind finds each required child by id and throws with the resource name of the first one
 * absent; otherwise it passes all the views to the private constructor.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;
import com.evberio.fitsw.utils.IntegerEditText;

/**
 * Field names are camelCase forms of the layout ids, and some ids are snake_case: btn_edit_fields
 * becomes btnEditFields and ll_sets becomes llSets.
 */
public final class CustomDialogItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout actionsLL;

  @NonNull
  public final Button btnEditFields;

  @NonNull
  public final ImageView doneItem;

  /**
   * A project-specific IntegerEditText. The view declared under iet_sets must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IntegerEditText ietSets;

  @NonNull
  public final ImageView imageViewExerciseHistory;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llSets;

  @NonNull
  public final RelativeLayout okLl;

  /**
   * The nested list is only located here; bind does not configure it, and setting its adapter is
   * up to the caller.
   */
  @NonNull
  public final RecyclerView rvDynamicInput;

  @NonNull
  public final TextView tvExerciseProgress;

  @NonNull
  public final TextView tvNameItem;

  @NonNull
  public final TextView tvSetSuper;

  @NonNull
  public final TextView tvSets;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check.
   */
  private CustomDialogItemBinding(@NonNull CardView rootView, @NonNull LinearLayout actionsLL,
      @NonNull Button btnEditFields, @NonNull ImageView doneItem, @NonNull IntegerEditText ietSets,
      @NonNull ImageView imageViewExerciseHistory, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llSets,
      @NonNull RelativeLayout okLl, @NonNull RecyclerView rvDynamicInput,
      @NonNull TextView tvExerciseProgress, @NonNull TextView tvNameItem,
      @NonNull TextView tvSetSuper, @NonNull TextView tvSets) {
    this.rootView = rootView;
    this.actionsLL = actionsLL;
    this.btnEditFields = btnEditFields;
    this.doneItem = doneItem;
    this.ietSets = ietSets;
    this.imageViewExerciseHistory = imageViewExerciseHistory;
    this.llProgress = llProgress;
    this.llSets = llSets;
    this.okLl = okLl;
    this.rvDynamicInput = rvDynamicInput;
    this.tvExerciseProgress = tvExerciseProgress;
    this.tvNameItem = tvNameItem;
    this.tvSetSuper = tvSetSuper;
    this.tvSets = tvSets;
  }

  /**
   * Returns the root, which bind has already cast to CardView.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static CustomDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplying only LayoutParams. The manual addView below keeps
    // root as the item's CardView, which bind needs for its cast.
    View root = inflater.inflate(R.layout.custom_dialog_item, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view's id. For
    // example, if done_item is absent, the exception names done_item and later ids are not
    // checked.
    missingId: {
      id = R.id.actionsLL;
      LinearLayout actionsLL = ViewBindings.findChildViewById(rootView, id);
      if (actionsLL == null) {
        break missingId;
      }

      id = R.id.btn_edit_fields;
      Button btnEditFields = ViewBindings.findChildViewById(rootView, id);
      if (btnEditFields == null) {
        break missingId;
      }

      id = R.id.done_item;
      ImageView doneItem = ViewBindings.findChildViewById(rootView, id);
      if (doneItem == null) {
        break missingId;
      }

      id = R.id.iet_sets;
      IntegerEditText ietSets = ViewBindings.findChildViewById(rootView, id);
      if (ietSets == null) {
        break missingId;
      }

      id = R.id.imageViewExerciseHistory;
      ImageView imageViewExerciseHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExerciseHistory == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_sets;
      LinearLayout llSets = ViewBindings.findChildViewById(rootView, id);
      if (llSets == null) {
        break missingId;
      }

      id = R.id.ok_ll;
      RelativeLayout okLl = ViewBindings.findChildViewById(rootView, id);
      if (okLl == null) {
        break missingId;
      }

      id = R.id.rvDynamicInput;
      RecyclerView rvDynamicInput = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicInput == null) {
        break missingId;
      }

      id = R.id.tvExerciseProgress;
      TextView tvExerciseProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseProgress == null) {
        break missingId;
      }

      id = R.id.tv_name_item;
      TextView tvNameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameItem == null) {
        break missingId;
      }

      id = R.id.tv_set_super;
      TextView tvSetSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSuper == null) {
        break missingId;
      }

      id = R.id.tv_sets;
      TextView tvSets = ViewBindings.findChildViewById(rootView, id);
      if (tvSets == null) {
        break missingId;
      }

      // The root is cast to CardView only after all child lookups have succeeded, so any other
      // root type throws ClassCastException at this point.
      return new CustomDialogItemBinding((CardView) rootView, actionsLL, btnEditFields, doneItem,
          ietSets, imageViewExerciseHistory, llProgress, llSets, okLl, rvDynamicInput,
          tvExerciseProgress, tvNameItem, tvSetSuper, tvSets);
    }
    // Runs only after a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
