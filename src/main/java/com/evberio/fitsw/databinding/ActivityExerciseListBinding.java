/*
 * Maps the exercise-list layout onto a FrameLayout root plus a progress bar, a list and a message
 * text. The inflate overloads create the views and hand them to bind, which finds the three
 * children in order and either returns a fully populated binding or throws a NullPointerException
 * naming the first absent id. Fields are final, so a binding keeps pointing at the same views for
 * its lifetime.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.activity_exercise_list, the exercise picker.
 */
public final class ActivityExerciseListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvExercises;

  @NonNull
  public final TextView tvMessage;

  private ActivityExerciseListBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvExercises, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvExercises = rvExercises;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets parent supply layout params without adding the
    // view; adding happens just below when requested.
    View root = inflater.inflate(R.layout.activity_exercise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvExercises;
      RecyclerView rvExercises = ViewBindings.findChildViewById(rootView, id);
      if (rvExercises == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Assumes the layout's root is a FrameLayout; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityExerciseListBinding((FrameLayout) rootView, progress, rvExercises,
          tvMessage);
    }
    // getResourceName returns the id in package:id/entry form, which becomes the tail of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
