/*
 * Gives typed access to the check box and name text of one inflated client row. Both inflate
 * overloads end in bind, which looks up each required child by id and wraps them with the
 * LinearLayout root. If either child is absent, bind throws a NullPointerException naming that id
 * instead of returning a partial holder.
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
 * Holds the views of R.layout.adapter_client_item, one client that can be picked.
 */
public final class AdapterClientItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final TextView tvName;

  private AdapterClientItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelected,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClientItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML have nothing to be
    // resolved against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view below, so bind always gets this layout's root and not
    // the parent. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.adapter_client_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClientItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cbSelected;
      // The order of lookups decides which id is reported: with both views absent, the message
      // names cbSelected.
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterClientItemBinding((LinearLayout) rootView, cbSelected, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
