/*
 * Binds the parq_custom_yesno_unsure layout: an answer text field, a MaterialButtonToggleGroup,
 * three MaterialButtons and two text views. inflate builds the view tree from the layout and
 * passes it to bind, which checks the seven ids one by one and calls the private constructor only
 * when every lookup has returned a view. Each lookup is independent, so the code does not check
 * that the buttons sit inside the group; it only requires each id to exist somewhere under the
 * root. A failed lookup ends construction with an exception naming that id.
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

public final class ParqCustomYesnoUnsureBinding implements ViewBinding {
  /**
   * Root of the layout, reachable from outside only through getRoot; bind supplies it by casting
   * its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEtYesnoUnsure;

  @NonNull
  public final MaterialButtonToggleGroup answerToggleGroupYesnoUnsure;

  @NonNull
  public final MaterialButton noToggleBtn;

  @NonNull
  public final TextView parqQuestionYesnoUnsure;

  @NonNull
  public final TextView questionNumberYesnoUnsure;

  @NonNull
  public final MaterialButton unsureToggleBtn;

  @NonNull
  public final MaterialButton yesToggleBtn;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private ParqCustomYesnoUnsureBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerEtYesnoUnsure,
      @NonNull MaterialButtonToggleGroup answerToggleGroupYesnoUnsure,
      @NonNull MaterialButton noToggleBtn, @NonNull TextView parqQuestionYesnoUnsure,
      @NonNull TextView questionNumberYesnoUnsure, @NonNull MaterialButton unsureToggleBtn,
      @NonNull MaterialButton yesToggleBtn) {
    this.rootView = rootView;
    this.answerEtYesnoUnsure = answerEtYesnoUnsure;
    this.answerToggleGroupYesnoUnsure = answerToggleGroupYesnoUnsure;
    this.noToggleBtn = noToggleBtn;
    this.parqQuestionYesnoUnsure = parqQuestionYesnoUnsure;
    this.questionNumberYesnoUnsure = questionNumberYesnoUnsure;
    this.unsureToggleBtn = unsureToggleBtn;
    this.yesToggleBtn = yesToggleBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomYesnoUnsureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomYesnoUnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does so only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.parq_custom_yesno_unsure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomYesnoUnsureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Seven lookups in alphabetical order of field name; if both no_toggle_btn and yes_toggle_btn
    // are missing, the break at no_toggle_btn fires first and only that id is reported.
    missingId: {
      id = R.id.answer_et_yesno_unsure;
      EditText answerEtYesnoUnsure = ViewBindings.findChildViewById(rootView, id);
      if (answerEtYesnoUnsure == null) {
        break missingId;
      }

      id = R.id.answer_toggle_group_yesno_unsure;
      MaterialButtonToggleGroup answerToggleGroupYesnoUnsure = ViewBindings.findChildViewById(rootView, id);
      if (answerToggleGroupYesnoUnsure == null) {
        break missingId;
      }

      id = R.id.no_toggle_btn;
      MaterialButton noToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (noToggleBtn == null) {
        break missingId;
      }

      id = R.id.parq_question_yesno_unsure;
      TextView parqQuestionYesnoUnsure = ViewBindings.findChildViewById(rootView, id);
      if (parqQuestionYesnoUnsure == null) {
        break missingId;
      }

      id = R.id.question_number_yesno_unsure;
      TextView questionNumberYesnoUnsure = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberYesnoUnsure == null) {
        break missingId;
      }

      id = R.id.unsure_toggle_btn;
      MaterialButton unsureToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (unsureToggleBtn == null) {
        break missingId;
      }

      id = R.id.yes_toggle_btn;
      MaterialButton yesToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesToggleBtn == null) {
        break missingId;
      }

      // Reached only with all seven views non-null, as the @NonNull fields require; the root must
      // also be a ConstraintLayout for the cast.
      return new ParqCustomYesnoUnsureBinding((ConstraintLayout) rootView, answerEtYesnoUnsure,
          answerToggleGroupYesnoUnsure, noToggleBtn, parqQuestionYesnoUnsure,
          questionNumberYesnoUnsure, unsureToggleBtn, yesToggleBtn);
    }
    // The message is a fixed prefix plus the name from getResourceName, such as
    // package:id/unsure_toggle_btn when that button is absent, and it is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
