/*
 * Binds one field row: a label, an AMRAP text and two inputs, a plain EditText and an
 * IntegerEditText. Both inflate overloads go through bind, which requires all four children. It
 * looks them up in the order etValue, ietValue, tvAmrap, tvFieldLabel and throws a
 * NullPointerException naming the first one it cannot find. The holder only stores references and
 * sets no visibility; that is left to the code that fills the row.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;
import com.evberio.fitsw.utils.IntegerEditText;

/**
 * Holds the views of R.layout.exercise_dynamic_field_item, one tracked field of a set: its label and the input its type shows.
 */
public final class ExerciseDynamicFieldItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires both etValue and ietValue, so removing either from the layout makes every bind
   * of this row throw.
   */
  @NonNull
  public final EditText etValue;

  @NonNull
  public final IntegerEditText ietValue;

  @NonNull
  public final TextView tvAmrap;

  @NonNull
  public final TextView tvFieldLabel;

  private ExerciseDynamicFieldItemBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue,
      @NonNull IntegerEditText ietValue, @NonNull TextView tvAmrap, @NonNull TextView tvFieldLabel)
      {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ietValue = ietValue;
    this.tvAmrap = tvAmrap;
    this.tvFieldLabel = tvFieldLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseDynamicFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseDynamicFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned binding wraps the row and not the
    // parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.exercise_dynamic_field_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseDynamicFieldItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.ietValue;
      IntegerEditText ietValue = ViewBindings.findChildViewById(rootView, id);
      if (ietValue == null) {
        break missingId;
      }

      id = R.id.tvAmrap;
      TextView tvAmrap = ViewBindings.findChildViewById(rootView, id);
      if (tvAmrap == null) {
        break missingId;
      }

      id = R.id.tvFieldLabel;
      TextView tvFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldLabel == null) {
        break missingId;
      }

      return new ExerciseDynamicFieldItemBinding((LinearLayout) rootView, etValue, ietValue,
          tvAmrap, tvFieldLabel);
    }
    // For example, a layout lacking tvAmrap leaves id at R.id.tvAmrap, and the message ends in
    // id/tvAmrap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
