/*
 * Binds the routine-row layout: a LinearLayout root with a split button, a select checkbox, three
 * inner LinearLayouts and three texts. inflate creates the row and bind resolves the eight
 * children by id in the order written, producing a binding only when all are present and otherwise
 * throwing a NullPointerException naming the first absent id. Each child is fetched whatever its
 * visibility, so the layout must contain all eight even if the binding's user hides some.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.adapter_add_edit_workout_routine, one routine row: a heading, a single exercise or a superset.
 */
public final class AdapterAddEditWorkoutRoutineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSplit;

  /**
   * A CheckBox; the binding attaches no listener and sets no checked state, so both are up to the
   * user.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout llExercise;

  /**
   * The binding adds no children to this container; any views inside it beyond the layout's own
   * come from its user.
   */
  @NonNull
  public final LinearLayout llSets;

  @NonNull
  public final LinearLayout llSupersetActions;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvSupersetSets;

  /**
   * Only bind calls this, after all eight lookups succeed; the view arguments follow bind's lookup
   * order.
   */
  private AdapterAddEditWorkoutRoutineBinding(@NonNull LinearLayout rootView, @NonNull Button
      btnSplit, @NonNull CheckBox cbSelect, @NonNull LinearLayout llExercise, @NonNull LinearLayout
      llSets, @NonNull LinearLayout llSupersetActions, @NonNull TextView tvExerciseName, @NonNull
      TextView tvHeading, @NonNull TextView tvSupersetSets) {
    this.rootView = rootView;
    this.btnSplit = btnSplit;
    this.cbSelect = cbSelect;
    this.llExercise = llExercise;
    this.llSets = llSets;
    this.llSupersetActions = llSupersetActions;
    this.tvExerciseName = tvExerciseName;
    this.tvHeading = tvHeading;
    this.tvSupersetSets = tvSupersetSets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddEditWorkoutRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached and without container layout params; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddEditWorkoutRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only and attaches afterwards if asked; true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_add_edit_workout_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddEditWorkoutRoutineBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnSplit;
      Button btnSplit = ViewBindings.findChildViewById(rootView, id);
      if (btnSplit == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.llExercise;
      LinearLayout llExercise = ViewBindings.findChildViewById(rootView, id);
      if (llExercise == null) {
        break missingId;
      }

      id = R.id.llSets;
      LinearLayout llSets = ViewBindings.findChildViewById(rootView, id);
      if (llSets == null) {
        break missingId;
      }

      id = R.id.llSupersetActions;
      LinearLayout llSupersetActions = ViewBindings.findChildViewById(rootView, id);
      if (llSupersetActions == null) {
        break missingId;
      }

      id = R.id.tvExerciseName;
      TextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvSupersetSets;
      TextView tvSupersetSets = ViewBindings.findChildViewById(rootView, id);
      if (tvSupersetSets == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException rather
      // than the missing-view error.
      return new AdapterAddEditWorkoutRoutineBinding((LinearLayout) rootView, btnSplit, cbSelect,
          llExercise, llSets, llSupersetActions, tvExerciseName, tvHeading, tvSupersetSets);
    }
    // For example, if llSupersetActions were absent, id would be R.id.llSupersetActions here and
    // tvExerciseName onward would not be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
