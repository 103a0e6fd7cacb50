/*
 * Defines, inside a holder class with no instances, one listener interface; each callback hands
 * the implementer the Exercise involved plus positions or flags, except onVideoCommentClick, which
 * passes only a notes string.
 */
package com.evberio.fitsw.adapter.events;

import com.evberio.fitsw.model.revamped.Exercise;

/**
 * Holds the callbacks of the rows that show an exercise's sets (WorkoutIndividualExerciseItemAdapter).
 */
public final class WorkoutDetailsExerciseAdapter {
    /**
     * Private and empty, so the class only serves as a namespace for the interface.
     */
    private WorkoutDetailsExerciseAdapter() {
    }

    public interface ExerciseListClickListener {
        void onExerciseClicked(Exercise exercise, int pos1, int pos2);

        void onHistoryClicked(Exercise exercise);

        void onDemoClicked(Exercise exercise);

        void onSetStatus(Exercise exercise, int calledFrom, boolean scrollNext);

        void onCompleteChecked(Exercise exercise, int adapterPosition, boolean isChecked);

        void onAutofillClicked(Exercise exercise, int posForHistory);

        void onVideoCommentClick(String notes);

        void onUploadVideoClick(Exercise exercise, int adapterPosition);
    }
}
