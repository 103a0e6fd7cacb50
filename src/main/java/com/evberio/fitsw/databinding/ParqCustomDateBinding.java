/*
 * Binds the parq_custom_date layout: inflate builds the view tree and passes it to bind, which
 * looks up the answer field and two text views by id and hands them, with the root, to the private
 * constructor. The answer field is typed as MaterialEditText from an external widget library, so
 * the view with that id must be that class or a subclass. Either all three views are bound or an
 * exception names the first missing id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ParqCustomDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText parqAnswerDate;

  @NonNull
  public final TextView parqQuestionDate;

  @NonNull
  public final TextView questionNumberDate;

  private ParqCustomDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText parqAnswerDate, @NonNull TextView parqQuestionDate,
      @NonNull TextView questionNumberDate) {
    this.rootView = rootView;
    this.parqAnswerDate = parqAnswerDate;
    this.parqQuestionDate = parqQuestionDate;
    this.questionNumberDate = questionNumberDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps the parent's layout
    // params on the root while leaving attachment to the flag; a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.parq_custom_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order parq_answer_date, parq_question_date, question_number_date, so when
    // two views are absent the message names only the earlier one.
    missingId: {
      id = R.id.parq_answer_date;
      MaterialEditText parqAnswerDate = ViewBindings.findChildViewById(rootView, id);
      if (parqAnswerDate == null) {
        break missingId;
      }

      id = R.id.parq_question_date;
      TextView parqQuestionDate = ViewBindings.findChildViewById(rootView, id);
      if (parqQuestionDate == null) {
        break missingId;
      }

      id = R.id.question_number_date;
      TextView questionNumberDate = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberDate == null) {
        break missingId;
      }

      // Only reached when all three lookups returned views; the root itself must be a
      // ConstraintLayout for the cast to succeed.
      return new ParqCustomDateBinding((ConstraintLayout) rootView, parqAnswerDate, parqQuestionDate,
          questionNumberDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
