/*
 * Keeps the upload screen's button, preview, progress bar and message text as final fields of one
 * holder. ImageUploadFragment inflates it with the three-argument inflate. Around each upload, the
 * fragment toggles progress and tvMessage and enables or disables btnChooseImage. bind resolves
 * the four views in order and throws a NullPointerException naming the first missing id, so the
 * fragment never gets a holder with a gap.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.fragment_image_upload: the image to upload and its actions.
 */
public final class FragmentImageUploadBinding implements ViewBinding {
  /**
   * getRoot returns this view, which ImageUploadFragment hands back from onCreateView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChooseImage;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvMessage;

  private FragmentImageUploadBinding(@NonNull LinearLayout rootView, @NonNull Button btnChooseImage,
      @NonNull ImageView ivPreview, @NonNull ProgressBar progress, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnChooseImage = btnChooseImage;
    this.ivPreview = ivPreview;
    this.progress = progress;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // ImageUploadFragment passes its container with attachToParent false, so the view is inflated
    // against the container but not added to it here.
    View root = inflater.inflate(R.layout.fragment_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnChooseImage;
      Button btnChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseImage == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The top view must be a LinearLayout for this cast to succeed.
      return new FragmentImageUploadBinding((LinearLayout) rootView, btnChooseImage, ivPreview,
          progress, tvMessage);
    }
    // For example, a layout without the progress bar stops at R.id.progress, and the message ends
    // in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
