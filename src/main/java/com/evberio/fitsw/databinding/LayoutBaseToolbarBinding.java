/*
 * Binds a toolbar layout that is inflated straight into a caller-supplied parent instead of
 * getting a root of its own. inflate adds the layout's views to parent and then binds against
 * parent itself, so getRoot returns that parent and every lookup searches its children. bind
 * checks each required view by id and throws with the resource name of the first one missing.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evberio.fitsw.R;

public final class LayoutBaseToolbarBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container the views were inflated into, not a
   * view declared by this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Guidelines are looked up like any other view. They only hold positions for constraints and
   * draw nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final ConstraintLayout rlTopRight;

  @NonNull
  public final ImageView saveTick;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final TextView tvToolbarNewMessageBadge;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvTopRightMessage;

  /**
   * Private, so only bind builds instances, after all ten lookups have succeeded.
   */
  private LayoutBaseToolbarBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView ivTopRight,
      @NonNull ConstraintLayout rlTopRight, @NonNull ImageView saveTick, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topBar, @NonNull TextView tvToolbarNewMessageBadge,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvTopRightMessage) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivTopRight = ivTopRight;
    this.rlTopRight = rlTopRight;
    this.saveTick = saveTick;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.tvToolbarNewMessageBadge = tvToolbarNewMessageBadge;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvTopRightMessage = tvTopRightMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attach flag and no parentless form: the views are always added to parent, so a parent
   * is required.
   */
  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs despite @NonNull because the annotation is not enforced at runtime. Failing
    // here gives a named message before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored. With a non-null root, LayoutInflater attaches the views to
    // parent and returns parent.
    inflater.inflate(R.layout.layout_base_toolbar, parent);
    // Binds parent itself, so the binding's root is the container passed in, not a view from the
    // layout.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any View whose children contain all ten ids can be bound. A
   * missing id throws NullPointerException naming it.
   */
  @NonNull
  public static LayoutBaseToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the error after the block names the absent view; for
    // example, it names save_tick if only that one is missing.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivTopRight;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.rlTopRight;
      ConstraintLayout rlTopRight = ViewBindings.findChildViewById(rootView, id);
      if (rlTopRight == null) {
        break missingId;
      }

      id = R.id.save_tick;
      ImageView saveTick = ViewBindings.findChildViewById(rootView, id);
      if (saveTick == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar. A platform android.widget.Toolbar under this id
      // would fail the assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      AppBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvToolbarNewMessageBadge;
      TextView tvToolbarNewMessageBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarNewMessageBadge == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvTopRightMessage;
      TextView tvTopRightMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightMessage == null) {
        break missingId;
      }

      return new LayoutBaseToolbarBinding(rootView, guideline, guideline2, ivTopRight, rlTopRight,
          saveTick, toolbar, topBar, tvToolbarNewMessageBadge, tvToolbarTitle, tvTopRightMessage);
    }
    // Reached only through a break. Converts the int id to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
