/*
 * Connects the views of the parq_custom_abnormal_nevertaken layout to typed fields. inflate builds
 * the view tree from the layout and hands it to bind, which finds seven required children by id
 * and passes them, with the root, to the private constructor. A caller can also call bind on a
 * root it already holds, then reads the public final fields and getRoot. Construction either
 * yields all seven views or fails with an exception naming the first one that could not be found.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.evberio.fitsw.R;

public final class ParqCustomAbnormalNevertakenBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind fills it by casting
   * the root it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton abnormalToggleBtn;

  @NonNull
  public final EditText answerTextfieldAbnormal;

  @NonNull
  public final MaterialButtonToggleGroup answerToggleGroupAbnormal;

  @NonNull
  public final MaterialButton neverTakenToggleBtn;

  @NonNull
  public final MaterialButton normalToggleBtn;

  @NonNull
  public final TextView parqQuestionAbnormal;

  @NonNull
  public final TextView questionNumberAbnormal;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ParqCustomAbnormalNevertakenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton abnormalToggleBtn, @NonNull EditText answerTextfieldAbnormal,
      @NonNull MaterialButtonToggleGroup answerToggleGroupAbnormal,
      @NonNull MaterialButton neverTakenToggleBtn, @NonNull MaterialButton normalToggleBtn,
      @NonNull TextView parqQuestionAbnormal, @NonNull TextView questionNumberAbnormal) {
    this.rootView = rootView;
    this.abnormalToggleBtn = abnormalToggleBtn;
    this.answerTextfieldAbnormal = answerTextfieldAbnormal;
    this.answerToggleGroupAbnormal = answerToggleGroupAbnormal;
    this.neverTakenToggleBtn = neverTakenToggleBtn;
    this.normalToggleBtn = normalToggleBtn;
    this.parqQuestionAbnormal = parqQuestionAbnormal;
    this.questionNumberAbnormal = questionNumberAbnormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomAbnormalNevertakenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomAbnormalNevertakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attachment happens
    // separately below, and when attachToParent is true the parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.parq_custom_abnormal_nevertaken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomAbnormalNevertakenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with id still set to the missing view; lookups after the first failure are never made.
    missingId: {
      id = R.id.abnormal_toggle_btn;
      MaterialButton abnormalToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (abnormalToggleBtn == null) {
        break missingId;
      }

      id = R.id.answer_textfield_abnormal;
      EditText answerTextfieldAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (answerTextfieldAbnormal == null) {
        break missingId;
      }

      id = R.id.answer_toggle_group_abnormal;
      MaterialButtonToggleGroup answerToggleGroupAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (answerToggleGroupAbnormal == null) {
        break missingId;
      }

      id = R.id.never_taken_toggle_btn;
      MaterialButton neverTakenToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (neverTakenToggleBtn == null) {
        break missingId;
      }

      id = R.id.normal_toggle_btn;
      MaterialButton normalToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (normalToggleBtn == null) {
        break missingId;
      }

      id = R.id.parq_question_abnormal;
      TextView parqQuestionAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (parqQuestionAbnormal == null) {
        break missingId;
      }

      id = R.id.question_number_abnormal;
      TextView questionNumberAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberAbnormal == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException even when all seven children were found.
      return new ParqCustomAbnormalNevertakenBinding((ConstraintLayout) rootView,
          abnormalToggleBtn, answerTextfieldAbnormal, answerToggleGroupAbnormal,
          neverTakenToggleBtn, normalToggleBtn, parqQuestionAbnormal, questionNumberAbnormal);
    }
    // getResourceName turns the id into a name of the form package:id/entry; for example, if
    // answer_textfield_abnormal is absent, the first lookup succeeds, id stays at
    // R.id.answer_textfield_abnormal and the message ends with id/answer_textfield_abnormal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
