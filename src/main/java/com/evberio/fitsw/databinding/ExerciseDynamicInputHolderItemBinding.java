/*
 * Binds the views of a single set row: a title, a RecyclerView of field rows, and a notes area
 * made of a container, a text input, a clear button and an expected-notes text. inflate creates
 * the row and passes it to bind, which checks six children in a fixed order. bind throws a
 * NullPointerException naming the first absent child, so a partly bound row never exists. All
 * views are public final fields fixed in the private constructor.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.exercise_dynamic_input_holder_item, one set's row of the edit-exercise dialog.
 */
public final class ExerciseDynamicInputHolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearNotes;

  @NonNull
  public final EditText etNotes;

  /**
   * llNotes is found through the root like the others; bind does not require etNotes or
   * btnClearNotes to sit inside it.
   */
  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final RecyclerView rvDynamicItems;

  @NonNull
  public final TextView tvNameOrSet;

  @NonNull
  public final TextView tvNotesExpected;

  private ExerciseDynamicInputHolderItemBinding(@NonNull LinearLayout rootView, @NonNull Button
      btnClearNotes, @NonNull EditText etNotes, @NonNull LinearLayout llNotes, @NonNull RecyclerView
      rvDynamicItems, @NonNull TextView tvNameOrSet, @NonNull TextView tvNotesExpected) {
    this.rootView = rootView;
    this.btnClearNotes = btnClearNotes;
    this.etNotes = etNotes;
    this.llNotes = llNotes;
    this.rvDynamicItems = rvDynamicItems;
    this.tvNameOrSet = tvNameOrSet;
    this.tvNotesExpected = tvNotesExpected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseDynamicInputHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseDynamicInputHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps bind working on this row's
    // root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.exercise_dynamic_input_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseDynamicInputHolderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run from btnClearNotes to tvNotesExpected. For example, with llNotes and
      // rvDynamicItems both missing, the error names llNotes.
      id = R.id.btnClearNotes;
      Button btnClearNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnClearNotes == null) {
        break missingId;
      }

      id = R.id.etNotes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.llNotes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.rvDynamicItems;
      RecyclerView rvDynamicItems = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicItems == null) {
        break missingId;
      }

      id = R.id.tvNameOrSet;
      TextView tvNameOrSet = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOrSet == null) {
        break missingId;
      }

      id = R.id.tvNotesExpected;
      TextView tvNotesExpected = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesExpected == null) {
        break missingId;
      }

      // Requires the top view to be a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new ExerciseDynamicInputHolderItemBinding((LinearLayout) rootView, btnClearNotes,
          etNotes, llNotes, rvDynamicItems, tvNameOrSet, tvNotesExpected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
