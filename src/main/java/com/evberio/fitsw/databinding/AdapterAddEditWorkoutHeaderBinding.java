/*
 * Binds the workout-header row layout: a LinearLayout root holding two buttons, an image button,
 * four text fields, a thumbnail image, a switch and a name label. inflate builds the row and bind
 * resolves these ten children in a set order, stopping at the first absent one with a
 * NullPointerException that names it. Since the constructor is private and the fields final, any
 * binding obtained refers to a complete set of views for as long as it lives. The binding reads
 * and writes nothing in the views themselves.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.adapter_add_edit_workout_header, the workout editor's header row.
 */
public final class AdapterAddEditWorkoutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdditionalClients;

  /**
   * Typed ImageButton while the two other buttons are Button; the view with this id in the layout
   * must be an ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton btnCalendar;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final EditText etDescription;

  /**
   * An EditText like the other three fields; the binding applies no date format or input
   * restriction to it.
   */
  @NonNull
  public final EditText etEventDate;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etTrainerNote;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final SwitchCompat switchCompact;

  @NonNull
  public final TextView tvClientName;

  private AdapterAddEditWorkoutHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button
      btnAdditionalClients, @NonNull ImageButton btnCalendar, @NonNull Button btnLink, @NonNull
      EditText etDescription, @NonNull EditText etEventDate, @NonNull EditText etTitle, @NonNull
      EditText etTrainerNote, @NonNull ImageView ivThumbnail, @NonNull SwitchCompat switchCompact,
      @NonNull TextView tvClientName) {
    this.rootView = rootView;
    this.btnAdditionalClients = btnAdditionalClients;
    this.btnCalendar = btnCalendar;
    this.btnLink = btnLink;
    this.etDescription = etDescription;
    this.etEventDate = etEventDate;
    this.etTitle = etTitle;
    this.etTrainerNote = etTrainerNote;
    this.ivThumbnail = ivThumbnail;
    this.switchCompact = switchCompact;
    this.tvClientName = tvClientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddEditWorkoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the row without a parent or attachment; its root's layout params are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddEditWorkoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added by the branch below, and
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.adapter_add_edit_workout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddEditWorkoutHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAdditionalClients;
      Button btnAdditionalClients = ViewBindings.findChildViewById(rootView, id);
      if (btnAdditionalClients == null) {
        break missingId;
      }

      id = R.id.btnCalendar;
      // findChildViewById is generic, so a view of the wrong type at this id fails with
      // ClassCastException at this assignment rather than with the message below.
      ImageButton btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btnLink;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEventDate;
      EditText etEventDate = ViewBindings.findChildViewById(rootView, id);
      if (etEventDate == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.etTrainerNote;
      EditText etTrainerNote = ViewBindings.findChildViewById(rootView, id);
      if (etTrainerNote == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // Must be a SwitchCompat from AppCompat; a plain Switch at this id would fail the implicit
      // cast.
      id = R.id.switchCompact;
      SwitchCompat switchCompact = ViewBindings.findChildViewById(rootView, id);
      if (switchCompact == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      // All ten lookups passed; the root is cast to LinearLayout, so another root type throws
      // here.
      return new AdapterAddEditWorkoutHeaderBinding((LinearLayout) rootView, btnAdditionalClients,
          btnCalendar, btnLink, etDescription, etEventDate, etTitle, etTrainerNote, ivThumbnail,
          switchCompact, tvClientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
