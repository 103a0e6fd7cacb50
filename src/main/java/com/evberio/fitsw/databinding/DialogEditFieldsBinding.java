/*
 * Keeps the edit-fields dialog's two lists and two labels in final fields after a single
 * inflation. inflate builds the tree and passes it to bind, which resolves the children in a fixed
 * order: rvTrackedFields, rvUntrackedFields, tvTracked, tvTrackedFraction. It stops at the first
 * absent child and throws a NullPointerException with its resource name. When all four are found,
 * they are wrapped together with the LinearLayout root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.dialog_edit_fields: the tracked and the untracked fields of an exercise.
 */
public final class DialogEditFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTrackedFields;

  @NonNull
  public final RecyclerView rvUntrackedFields;

  @NonNull
  public final TextView tvTracked;

  @NonNull
  public final TextView tvTrackedFraction;

  /**
   * Private, so an instance only comes from bind, where every field has already been checked to be
   * non-null.
   */
  private DialogEditFieldsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView
      rvTrackedFields, @NonNull RecyclerView rvUntrackedFields, @NonNull TextView tvTracked,
      @NonNull TextView tvTrackedFraction) {
    this.rootView = rootView;
    this.rvTrackedFields = rvTrackedFields;
    this.rvUntrackedFields = rvUntrackedFields;
    this.tvTracked = tvTracked;
    this.tvTrackedFraction = tvTrackedFraction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters are applied. Adding is done by hand
    // because inflating with attach set to true would return the parent instead of this root.
    View root = inflater.inflate(R.layout.dialog_edit_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditFieldsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.rvTrackedFields;
      RecyclerView rvTrackedFields = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackedFields == null) {
        break missingId;
      }

      id = R.id.rvUntrackedFields;
      RecyclerView rvUntrackedFields = ViewBindings.findChildViewById(rootView, id);
      if (rvUntrackedFields == null) {
        break missingId;
      }

      id = R.id.tvTracked;
      TextView tvTracked = ViewBindings.findChildViewById(rootView, id);
      if (tvTracked == null) {
        break missingId;
      }

      id = R.id.tvTrackedFraction;
      TextView tvTrackedFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackedFraction == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogEditFieldsBinding((LinearLayout) rootView, rvTrackedFields,
          rvUntrackedFields, tvTracked, tvTrackedFraction);
    }
    // getResourceName turns the id into package:id/name text. For example, the message ends in
    // id/tvTracked when that label is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
