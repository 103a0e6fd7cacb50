/*
 * Binds the exercise-row layout R.layout.adapter_workout_exercises_item to typed view fields, so
 * callers can reach its views without repeated findViewById calls. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by id, stops at the first one
 * that is absent and throws an exception naming it; otherwise it passes every view to the private
 * constructor. The root is a ConstraintLayout and is exposed both through getRoot and as
 * topClItem. All fields are final and set once, so a binding always reflects the tree it was built
 * from, and a new tree needs a new bind call.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Adding a view to the layout here means adding a field, a constructor parameter, an assignment
 * and a lookup in bind, with the constructor call in bind listing the arguments in the same order
 * as the parameters.
 */
public final class AdapterWorkoutExercisesItemBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object as topClItem; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDemo;

  @NonNull
  public final ImageButton btnPreview;

  @NonNull
  public final ImageButton btnViewHistory;

  @NonNull
  public final ImageView checkUploadIndicator;

  @NonNull
  public final ConstraintLayout clLabelHolder;

  /**
   * Typed as RelativeLayout despite its prefix. The assignment in bind casts the found view to
   * this type, so the layout must declare a RelativeLayout or a subclass under this id, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout clViewHolder;

  @NonNull
  public final ConstraintLayout completeRL;

  @NonNull
  public final ImageView ivSlideButton;

  @NonNull
  public final ConstraintLayout ocnButtonsRL;

  @NonNull
  public final ConstraintLayout openRL;

  /**
   * A GifImageView from the pl.droidsonroids.gif package. The layout must declare that class under
   * previewGIV, or the assignment in bind fails its cast.
   */
  @NonNull
  public final GifImageView previewGIV;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final TextView reps;

  @NonNull
  public final TextView resistance;

  @NonNull
  public final TextView rest;

  @NonNull
  public final TextView slideAutofill;

  @NonNull
  public final TextView slideComplete;

  @NonNull
  public final TextView slideUploadVideo;

  @NonNull
  public final TextView slideViewComment;

  @NonNull
  public final TextView time;

  /**
   * Not a child view: bind assigns the root view itself here, so this field and getRoot() refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topClItem;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final TextView tvRepsLabel;

  @NonNull
  public final TextView tvResistanceLabel;

  @NonNull
  public final TextView tvRestLabel;

  @NonNull
  public final TextView tvResultNotes;

  @NonNull
  public final TextView tvSetNotes;

  @NonNull
  public final TextView tvSets;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvWeightLabel;

  @NonNull
  public final ConstraintLayout uploadVideoRl;

  @NonNull
  public final ConstraintLayout viewCommentRl;

  @NonNull
  public final TextView weight;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores references and does no checks of its own.
   */
  private AdapterWorkoutExercisesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDemo, @NonNull ImageButton btnPreview,
      @NonNull ImageButton btnViewHistory, @NonNull ImageView checkUploadIndicator,
      @NonNull ConstraintLayout clLabelHolder, @NonNull RelativeLayout clViewHolder,
      @NonNull ConstraintLayout completeRL, @NonNull ImageView ivSlideButton,
      @NonNull ConstraintLayout ocnButtonsRL, @NonNull ConstraintLayout openRL,
      @NonNull GifImageView previewGIV, @NonNull ConstraintLayout previewLayout,
      @NonNull TextView reps, @NonNull TextView resistance, @NonNull TextView rest,
      @NonNull TextView slideAutofill, @NonNull TextView slideComplete,
      @NonNull TextView slideUploadVideo, @NonNull TextView slideViewComment,
      @NonNull TextView time, @NonNull ConstraintLayout topClItem, @NonNull TextView tvExerciseName,
      @NonNull TextView tvRepsLabel, @NonNull TextView tvResistanceLabel,
      @NonNull TextView tvRestLabel, @NonNull TextView tvResultNotes, @NonNull TextView tvSetNotes,
      @NonNull TextView tvSets, @NonNull TextView tvTimeLabel, @NonNull TextView tvWeightLabel,
      @NonNull ConstraintLayout uploadVideoRl, @NonNull ConstraintLayout viewCommentRl,
      @NonNull TextView weight) {
    this.rootView = rootView;
    this.btnDemo = btnDemo;
    this.btnPreview = btnPreview;
    this.btnViewHistory = btnViewHistory;
    this.checkUploadIndicator = checkUploadIndicator;
    this.clLabelHolder = clLabelHolder;
    this.clViewHolder = clViewHolder;
    this.completeRL = completeRL;
    this.ivSlideButton = ivSlideButton;
    this.ocnButtonsRL = ocnButtonsRL;
    this.openRL = openRL;
    this.previewGIV = previewGIV;
    this.previewLayout = previewLayout;
    this.reps = reps;
    this.resistance = resistance;
    this.rest = rest;
    this.slideAutofill = slideAutofill;
    this.slideComplete = slideComplete;
    this.slideUploadVideo = slideUploadVideo;
    this.slideViewComment = slideViewComment;
    this.time = time;
    this.topClItem = topClItem;
    this.tvExerciseName = tvExerciseName;
    this.tvRepsLabel = tvRepsLabel;
    this.tvResistanceLabel = tvResistanceLabel;
    this.tvRestLabel = tvRestLabel;
    this.tvResultNotes = tvResultNotes;
    this.tvSetNotes = tvSetNotes;
    this.tvSets = tvSets;
    this.tvTimeLabel = tvTimeLabel;
    this.tvWeightLabel = tvWeightLabel;
    this.uploadVideoRl = uploadVideoRl;
    this.viewCommentRl = viewCommentRl;
    this.weight = weight;
  }

  /**
   * Returns the narrower ConstraintLayout type, which the ViewBinding interface allows through a
   * covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent LayoutParams to
   * resolve against. Use the three-argument form when the row is placed in a list or other
   * container.
   */
  @NonNull
  public static AdapterWorkoutExercisesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWorkoutExercisesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and uses parent only to build matching LayoutParams. Attaching is
    // done separately below, so root stays the row's ConstraintLayout; with attachToRoot true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.adapter_workout_exercises_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. Throws ClassCastException if the root
   * is not a ConstraintLayout or a found view does not match its field type. Lookups run in field
   * order: with btnDemo present and btnPreview absent, the message names btnPreview and later ids
   * are never checked.
   */
  @NonNull
  public static AdapterWorkoutExercisesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so a break leaves id holding the view that failed.
    // Full success returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.btnDemo;
      ImageButton btnDemo = ViewBindings.findChildViewById(rootView, id);
      if (btnDemo == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      ImageButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnViewHistory;
      ImageButton btnViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnViewHistory == null) {
        break missingId;
      }

      id = R.id.checkUploadIndicator;
      ImageView checkUploadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checkUploadIndicator == null) {
        break missingId;
      }

      id = R.id.clLabelHolder;
      ConstraintLayout clLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (clLabelHolder == null) {
        break missingId;
      }

      id = R.id.clViewHolder;
      RelativeLayout clViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (clViewHolder == null) {
        break missingId;
      }

      id = R.id.completeRL;
      ConstraintLayout completeRL = ViewBindings.findChildViewById(rootView, id);
      if (completeRL == null) {
        break missingId;
      }

      id = R.id.ivSlideButton;
      ImageView ivSlideButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideButton == null) {
        break missingId;
      }

      id = R.id.ocnButtonsRL;
      ConstraintLayout ocnButtonsRL = ViewBindings.findChildViewById(rootView, id);
      if (ocnButtonsRL == null) {
        break missingId;
      }

      id = R.id.openRL;
      ConstraintLayout openRL = ViewBindings.findChildViewById(rootView, id);
      if (openRL == null) {
        break missingId;
      }

      id = R.id.previewGIV;
      GifImageView previewGIV = ViewBindings.findChildViewById(rootView, id);
      if (previewGIV == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      ConstraintLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.reps;
      TextView reps = ViewBindings.findChildViewById(rootView, id);
      if (reps == null) {
        break missingId;
      }

      id = R.id.resistance;
      TextView resistance = ViewBindings.findChildViewById(rootView, id);
      if (resistance == null) {
        break missingId;
      }

      id = R.id.rest;
      TextView rest = ViewBindings.findChildViewById(rootView, id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.slideAutofill;
      TextView slideAutofill = ViewBindings.findChildViewById(rootView, id);
      if (slideAutofill == null) {
        break missingId;
      }

      id = R.id.slideComplete;
      TextView slideComplete = ViewBindings.findChildViewById(rootView, id);
      if (slideComplete == null) {
        break missingId;
      }

      id = R.id.slideUploadVideo;
      TextView slideUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (slideUploadVideo == null) {
        break missingId;
      }

      id = R.id.slideViewComment;
      TextView slideViewComment = ViewBindings.findChildViewById(rootView, id);
      if (slideViewComment == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a search, because it is the root itself. The cast
      // runs before the remaining lookups, so a wrong root type fails here even if every later
      // child is present.
      ConstraintLayout topClItem = (ConstraintLayout) rootView;

      id = R.id.tvExerciseName;
      TextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tvRepsLabel;
      TextView tvRepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRepsLabel == null) {
        break missingId;
      }

      id = R.id.tvResistanceLabel;
      TextView tvResistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvRestLabel;
      TextView tvRestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRestLabel == null) {
        break missingId;
      }

      id = R.id.tvResultNotes;
      TextView tvResultNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNotes == null) {
        break missingId;
      }

      id = R.id.tvSetNotes;
      TextView tvSetNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNotes == null) {
        break missingId;
      }

      id = R.id.tvSets;
      TextView tvSets = ViewBindings.findChildViewById(rootView, id);
      if (tvSets == null) {
        break missingId;
      }

      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvWeightLabel;
      TextView tvWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      id = R.id.uploadVideoRl;
      ConstraintLayout uploadVideoRl = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoRl == null) {
        break missingId;
      }

      id = R.id.viewCommentRl;
      ConstraintLayout viewCommentRl = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentRl == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Casts rootView again for the private root field. The argument order must match the
      // constructor exactly: many neighbouring parameters share a type (TextView,
      // ConstraintLayout), so a swap would still compile.
      return new AdapterWorkoutExercisesItemBinding((ConstraintLayout) rootView, btnDemo,
          btnPreview, btnViewHistory, checkUploadIndicator, clLabelHolder, clViewHolder,
          completeRL, ivSlideButton, ocnButtonsRL, openRL, previewGIV, previewLayout, reps,
          resistance, rest, slideAutofill, slideComplete, slideUploadVideo, slideViewComment, time,
          topClItem, tvExerciseName, tvRepsLabel, tvResistanceLabel, tvRestLabel, tvResultNotes,
          tvSetNotes, tvSets, tvTimeLabel, tvWeightLabel, uploadVideoRl, viewCommentRl, weight);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces a broken layout when bind is called, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
