/*
 * Binds the footer-row layout: a LinearLayout root and six buttons. inflate produces the row,
 * optionally adding it to a parent, and bind finds the buttons by id in a fixed order, returning a
 * binding only when all six exist and otherwise throwing a NullPointerException that names the
 * first absent one. AddEditFooterViewHolder keeps one of these and uses getRoot as its item view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.adapter_add_edit_footer, the workout editor's footer row.
 */
public final class AdapterAddEditFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddHeader;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSuperset;

  @NonNull
  public final Button btnSupersetDone;

  @NonNull
  public final Button btnUpdate;

  /**
   * Private; bind calls it only after all six buttons were found, so no field is ever null.
   */
  private AdapterAddEditFooterBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddHeader,
      @NonNull Button btnAddItem, @NonNull Button btnDelete, @NonNull Button btnSuperset, @NonNull
      Button btnSupersetDone, @NonNull Button btnUpdate) {
    this.rootView = rootView;
    this.btnAddHeader = btnAddHeader;
    this.btnAddItem = btnAddItem;
    this.btnDelete = btnDelete;
    this.btnSuperset = btnSuperset;
    this.btnSupersetDone = btnSupersetDone;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddEditFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row inflated without a parent, so layout params from a container are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddEditFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a RecyclerView as parent, attachToParent must be false, because RecyclerView adds item
    // views itself.
    View root = inflater.inflate(R.layout.adapter_add_edit_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddEditFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAddHeader;
      Button btnAddHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnAddHeader == null) {
        break missingId;
      }

      id = R.id.btnAddItem;
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSuperset;
      Button btnSuperset = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperset == null) {
        break missingId;
      }

      // btnSuperset and btnSupersetDone are separate lookups; both must exist in the layout,
      // whatever their visibility, since findViewById also finds hidden views.
      id = R.id.btnSupersetDone;
      Button btnSupersetDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSupersetDone == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a differently typed root throws ClassCastException here.
      return new AdapterAddEditFooterBinding((LinearLayout) rootView, btnAddHeader, btnAddItem,
          btnDelete, btnSuperset, btnSupersetDone, btnUpdate);
    }
    // id still holds the failed lookup's id, for example R.id.btnDelete if that were the first
    // absent button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
