/*
 * Binds one dialog row, a check box and its label text, and exposes both through final fields.
 * inflate creates the row, attaching it only when asked, and then calls bind. bind finds cbTracked
 * and then tvLabel under the root and throws a NullPointerException naming the first missing id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.edit_fields_dialog_item, one field of the edit-fields dialog.
 */
public final class EditFieldsDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTracked;

  @NonNull
  public final TextView tvLabel;

  private EditFieldsDialogItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbTracked,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cbTracked = cbTracked;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFieldsDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the row's root are dropped; the
    // three-argument form keeps them by passing a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFieldsDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_fields_dialog_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent false, the row is returned unattached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFieldsDialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cbTracked;
      // With both children absent, the check box is reported because it is looked up first.
      CheckBox cbTracked = ViewBindings.findChildViewById(rootView, id);
      if (cbTracked == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new EditFieldsDialogItemBinding((LinearLayout) rootView, cbTracked, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
