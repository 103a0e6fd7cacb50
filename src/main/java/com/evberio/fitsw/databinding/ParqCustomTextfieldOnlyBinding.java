/*
 * Binds the parq_custom_textfield_only layout, which holds one editable answer field and two text
 * views. inflate creates the view tree from the layout and delegates to bind; bind can also be
 * called directly on an existing root. bind resolves the three ids in turn and builds the holder
 * only when all are present; otherwise it throws an exception naming the missing id.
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

import com.evberio.fitsw.R;

public final class ParqCustomTextfieldOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEtOnly;

  @NonNull
  public final TextView parqQuestionTextfieldOnly;

  @NonNull
  public final TextView questionNumberTextfieldOnly;

  private ParqCustomTextfieldOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerEtOnly, @NonNull TextView parqQuestionTextfieldOnly,
      @NonNull TextView questionNumberTextfieldOnly) {
    this.rootView = rootView;
    this.answerEtOnly = answerEtOnly;
    this.parqQuestionTextfieldOnly = parqQuestionTextfieldOnly;
    this.questionNumberTextfieldOnly = questionNumberTextfieldOnly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomTextfieldOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the returned root has no container
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomTextfieldOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the root is added afterwards only when
    // attachToParent is set, and that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.parq_custom_textfield_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomTextfieldOnlyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any null check skips the remaining lookups and the constructor, leaving id at
    // the failing view; the block ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.answer_et_only;
      EditText answerEtOnly = ViewBindings.findChildViewById(rootView, id);
      if (answerEtOnly == null) {
        break missingId;
      }

      id = R.id.parq_question_textfield_only;
      TextView parqQuestionTextfieldOnly = ViewBindings.findChildViewById(rootView, id);
      if (parqQuestionTextfieldOnly == null) {
        break missingId;
      }

      id = R.id.question_number_textfield_only;
      TextView questionNumberTextfieldOnly = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberTextfieldOnly == null) {
        break missingId;
      }

      return new ParqCustomTextfieldOnlyBinding((ConstraintLayout) rootView, answerEtOnly,
          parqQuestionTextfieldOnly, questionNumberTextfieldOnly);
    }
    // If question_number_textfield_only is missing, both earlier lookups pass, id keeps
    // R.id.question_number_textfield_only, and the thrown message ends in
    // id/question_number_textfield_only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
