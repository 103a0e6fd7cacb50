/*
 * Binds the parq_custom_yes_no layout, pairing a platform Switch with a free-text answer field and
 * two text views. inflate produces the root view and routes it through bind, which finds each of
 * the four views by id in a fixed order and passes them to the private constructor, the only way
 * an instance is created. Callers keep the returned object and read the public fields directly,
 * with getRoot giving the root ConstraintLayout.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

public final class ParqCustomYesNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEtYesno;

  /**
   * Declared as the framework Switch, so the view with id answer_switch_yesno must be an
   * android.widget.Switch or a subclass; any other widget type fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final Switch answerSwitchYesno;

  @NonNull
  public final TextView parqQuestionYesno;

  @NonNull
  public final TextView questionNumberYesno;

  private ParqCustomYesNoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText answerEtYesno,
      @NonNull Switch answerSwitchYesno, @NonNull TextView parqQuestionYesno,
      @NonNull TextView questionNumberYesno) {
    this.rootView = rootView;
    this.answerEtYesno = answerEtYesno;
    this.answerSwitchYesno = answerSwitchYesno;
    this.parqQuestionYesno = parqQuestionYesno;
    this.questionNumberYesno = questionNumberYesno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.parq_custom_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomYesNoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order is answer_et_yesno, answer_switch_yesno, parq_question_yesno,
    // question_number_yesno; the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.answer_et_yesno;
      EditText answerEtYesno = ViewBindings.findChildViewById(rootView, id);
      if (answerEtYesno == null) {
        break missingId;
      }

      id = R.id.answer_switch_yesno;
      Switch answerSwitchYesno = ViewBindings.findChildViewById(rootView, id);
      if (answerSwitchYesno == null) {
        break missingId;
      }

      id = R.id.parq_question_yesno;
      TextView parqQuestionYesno = ViewBindings.findChildViewById(rootView, id);
      if (parqQuestionYesno == null) {
        break missingId;
      }

      id = R.id.question_number_yesno;
      TextView questionNumberYesno = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberYesno == null) {
        break missingId;
      }

      return new ParqCustomYesNoBinding((ConstraintLayout) rootView, answerEtYesno,
          answerSwitchYesno, parqQuestionYesno, questionNumberYesno);
    }
    // The name is resolved only on failure, so a successful bind never reads Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
