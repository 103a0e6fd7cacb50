/*
 * Ties the activity_add_edit_event layout to typed fields: a FrameLayout root and four required
 * children. Either inflate overload creates the view tree and passes it to bind, which looks each
 * child up by id in a fixed order and throws if one is absent, so a returned binding has every
 * field set. The references never change after construction, and getRoot hands the root to the
 * host for display.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.activity_add_edit_event: the editor list and the containers of the screens it opens.
 */
public final class ActivityAddEditEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addEditImageFragment;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView recyclerItems;

  @NonNull
  public final FrameLayout ytPlayerFragment;

  /**
   * Private, so bind is the only path to an instance and each argument has already been checked
   * for null.
   */
  private ActivityAddEditEventBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout
      addEditImageFragment, @NonNull FrameLayout content, @NonNull RecyclerView recyclerItems,
      @NonNull FrameLayout ytPlayerFragment) {
    this.rootView = rootView;
    this.addEditImageFragment = addEditImageFragment;
    this.content = content;
    this.recyclerItems = recyclerItems;
    this.ytPlayerFragment = ytPlayerFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach: the root gets no layout params from a container and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params, then attaches by hand; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_add_edit_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditEventBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // For example, if content and recyclerItems are both absent, the break runs with id still
    // R.id.content, so the message names content alone.
    missingId: {
      id = R.id.addEditImageFragment;
      FrameLayout addEditImageFragment = ViewBindings.findChildViewById(rootView, id);
      if (addEditImageFragment == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recyclerItems;
      RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = R.id.ytPlayerFragment;
      FrameLayout ytPlayerFragment = ViewBindings.findChildViewById(rootView, id);
      if (ytPlayerFragment == null) {
        break missingId;
      }

      return new ActivityAddEditEventBinding((FrameLayout) rootView, addEditImageFragment, content,
          recyclerItems, ytPlayerFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
