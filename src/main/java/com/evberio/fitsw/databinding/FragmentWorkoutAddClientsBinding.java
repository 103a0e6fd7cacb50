/*
 * Gives typed access to the add-clients screen's save button, progress bar, client list and
 * message text. inflate builds the view tree and hands it to bind. bind looks up btnSave,
 * progress, rvClients and tvMessage in that order and throws a NullPointerException naming the
 * first one missing. Otherwise it wraps them with the LinearLayout root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.fragment_workout_add_clients: the trainer's clients to add to an event.
 */
public final class FragmentWorkoutAddClientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvClients;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private: instances come only from bind, after each view has been found.
   */
  private FragmentWorkoutAddClientsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvClients, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.progress = progress;
    this.rvClients = rvClients;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutAddClientsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutAddClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind receives this layout's root; the parent only supplies
    // layout parameters. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_workout_add_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutAddClientsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with btnSave and rvClients both missing, btnSave is the
      // one reported.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvClients;
      RecyclerView rvClients = ViewBindings.findChildViewById(rootView, id);
      if (rvClients == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new FragmentWorkoutAddClientsBinding((LinearLayout) rootView, btnSave, progress,
          rvClients, tvMessage);
    }
    // The resource name has the form package:id/entry, so the message ends in, for example,
    // id/rvClients.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
