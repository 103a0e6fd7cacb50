/*
 * Binds the progress-graph layout: a LinearLayout root with a progress bar, a results list, an
 * exercise-name text and a message text. inflate creates the tree, bind looks the four children up
 * by id in the order written, and only a tree containing all of them yields a binding; otherwise a
 * NullPointerException names the first absent view. The binding then holds the same view
 * references for its whole life.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.activity_exercise_progress_graph: an exercise's recorded results by date.
 */
public final class ActivityExerciseProgressGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this, after each argument has been found non-null.
   */
  private ActivityExerciseProgressGraphBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar
      progress, @NonNull RecyclerView rvResults, @NonNull TextView tvExerciseName, @NonNull TextView
      tvMessage) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvResults = rvResults;
    this.tvExerciseName = tvExerciseName;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseProgressGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back unattached and without container layout params; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseProgressGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exercise_progress_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseProgressGraphBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      // findChildViewById searches beneath rootView, so an id carried by rootView itself would not
      // be found.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvResults;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.tvExerciseName;
      TextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root; passing a child or
      // another root type throws ClassCastException.
      return new ActivityExerciseProgressGraphBinding((LinearLayout) rootView, progress, rvResults,
          tvExerciseName, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
