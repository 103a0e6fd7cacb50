/*
 * Shows the sets of one workout exercise or cardio item as RecyclerView rows, with each row
 * pairing logged results against assigned targets and exposing per-set actions. In superset mode
 * outside compact mode, each row is a different exercise of the group at the fixed set index
 * setNr. Otherwise each row is set number position of the exercise named by pair, and compact mode
 * shows a single row. onBindViewHolder looks the exercise up in the workout's exercise or cardio
 * map, fills the labels as "result / target" text and forwards button taps to the listener. The
 * open state of each row's slide-out button panel is stored in buttonsOpen, so a recycled holder
 * gets its state back when it is rebound.
 */
package com.evberio.fitsw.adapter.events;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.AdapterWorkoutExercisesItemBinding;
import com.evberio.fitsw.model.revamped.AssignedResult;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExerciseGroup;
import com.evberio.fitsw.model.revamped.ExercisePair;
import com.evberio.fitsw.model.revamped.SetData;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.apache.commons.text.WordUtils;

public class WorkoutIndividualExerciseItemAdapter extends RecyclerView.Adapter<WorkoutIndividualExerciseItemAdapter.ViewHolder> {
    /**
     * Receives every row action: complete or reopen, autofill, demo, history, video upload and
     * comment, and row clicks.
     */
    protected WorkoutDetailsExerciseAdapter.ExerciseListClickListener listener;
    protected Context context;
    protected Workout workout;
    /**
     * Names the exercise to show; onBindViewHolder overwrites it for each row in superset
     * non-compact mode.
     */
    protected ExercisePair pair;
    protected boolean isResults, isSuperset, isEdit;
    protected boolean isClient;
    protected boolean compactMode;
    /**
     * Zero-based set index that superset rows read from; it is fixed for the whole adapter.
     */
    protected Integer setNr;
    /**
     * Row count outside compact mode; buttonsOpen is sized from it.
     */
    protected Integer count;
    protected ExerciseGroup exerciseGroup;
    /**
     * One open flag per row, indexed by absolute adapter position; it must stay as long as
     * getItemCount.
     */
    protected ArrayList<Boolean> buttonsOpen;


    /**
     * The initial buttonsOpen size matches getItemCount, so count 4 outside compact mode gives
     * four false entries and every panel starts closed.
     */
    public WorkoutIndividualExerciseItemAdapter(Context context, Workout workout, ExercisePair pair, boolean isResults,
                                                boolean compactMode, boolean isSuperset, int count, int setNr, ExerciseGroup exerciseGroup,
                                                boolean isEdit, boolean isClient, int defaultValue, WorkoutDetailsExerciseAdapter.ExerciseListClickListener listener) {
        this.context = context;
        this.workout = workout;
        this.isResults = isResults;
        this.pair = pair;
        this.compactMode = compactMode;
        this.isSuperset = isSuperset;
        this.count = count;
        this.setNr = setNr;
        this.exerciseGroup = exerciseGroup;
        this.listener = listener;
        this.isEdit = isEdit;
        this.isClient = isClient;
        //if we are in compact mode, its gonna be 1 only.
        this.buttonsOpen = new ArrayList<>(Collections.nCopies(compactMode ? 1 : count, false));
    }

    @Override
    public WorkoutIndividualExerciseItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because RecyclerView attaches the row itself.
        AdapterWorkoutExercisesItemBinding binding = AdapterWorkoutExercisesItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(WorkoutIndividualExerciseItemAdapter.ViewHolder holder, int position) {
        String id;
        if (isSuperset && !compactMode) { //if its superset but not compact mode, ID and name show for each card in the expansion
            // The row position selects which group member this row shows, and the id lookup below
            // reads the updated pair.
            pair = exerciseGroup.getExercise_ids().get(position);
            holder.binding.tvSets.setVisibility(View.VISIBLE);
            // The label is one-based, so setNr 0 displays the set string followed by ": 1".
            String set = context.getString(R.string.set) + ": " + (setNr + 1);
            holder.binding.tvSets.setText(set);
            holder.binding.tvExerciseName.setVisibility(View.VISIBLE);
        } else { //compact mode/single mode will show nothing regarding the sets or ID of exercise
            holder.binding.tvSets.setVisibility(View.GONE);
            holder.binding.tvExerciseName.setVisibility(View.GONE);

        }

        // Restored with animate false, so a recycled row snaps to its saved state instead of
        // sliding on scroll.
        if (buttonsOpen.get(holder.getAbsoluteAdapterPosition())) {
            holder.openButtons(false);
        } else {
            holder.closeButtons(false);
        }

        // In edit mode the slide button is hidden, so the panel stays in whatever state the
        // restore above left it.
        if (!isEdit) {
            try {
                holder.binding.ivSlideButton.setClickable(true);
                holder.binding.ivSlideButton.setFocusable(true);
                holder.binding.ivSlideButton.setOnClickListener(view -> {
                    Log.i("WorkoutIndividualExc", "Slide Button clicked");
                    // isOpen reflects the holder's last open or close call, and the stored flag is
                    // updated along with it so a later rebind keeps the same state.
                    if (holder.isOpen()) {
                        buttonsOpen.set(holder.getAbsoluteAdapterPosition(), false);
                        holder.closeButtons(true);
                    } else {
                        buttonsOpen.set(holder.getAbsoluteAdapterPosition(), true);
                        holder.openButtons(true);
                    }

                });
            } catch (Exception e) {
                Log.e("WorkoutOpenComplete", "Slide Button clicked exception, : " + e);
            }
        } else {
            holder.binding.ivSlideButton.setVisibility(View.GONE);
        }

        // Exercises are read from the exercise map and cardio items from the cardio map; any other
        // pair type leaves exercise null.
        id = pair.getId();
        final Exercise exercise; //final to use it inside of lambdas
        if (pair.getTypeEnum() == ExercisePair.TypeEnum.EXERCISE) {
            exercise = workout.getExerciseMap().get(id);
        } else if (pair.getTypeEnum() == ExercisePair.TypeEnum.CARDIO) {
            exercise = workout.getCardioMap().get(id);
        } else {
            exercise = null;
        }

        String resultVideoNotes;
        final String resultVideoUrl;
        AssignedResult result;
        // Superset rows read set setNr of their own exercise; every other case reads set number
        // position and hides the preview, demo and history buttons.
        if (isSuperset && !compactMode) {
            result = exercise.getSet_data().get(setNr).getResult();
            resultVideoUrl = exercise.getSet_data().get(setNr).getResultVideoUrl();
            resultVideoNotes = exercise.getSet_data().get(setNr).getResultVideoNotes();
        } else {
            holder.binding.btnPreview.setVisibility(View.GONE);
            holder.binding.btnDemo.setVisibility(View.GONE);
            holder.binding.btnViewHistory.setVisibility(View.GONE);
            result = exercise.getSet_data().get(position).getResult();
            resultVideoUrl = exercise.getSet_data().get(position).getResultVideoUrl();
            resultVideoNotes = exercise.getSet_data().get(position).getResultVideoNotes();
        }
        // The upload check mark appears only when a non-empty result video URL exists for this
        // set.
        if (resultVideoUrl != null && !resultVideoUrl.equals("")) {
            holder.binding.checkUploadIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.binding.checkUploadIndicator.setVisibility(View.GONE);
        }
        final int complete;
        AssignedResult target;
        // In results mode the result also serves as target and complete is forced to 0, so the row
        // always gets the incomplete styling.
        if (isResults) {
            complete = 0;
            target = exercise.getSet_data().get(isSuperset && !compactMode ? setNr : position).getResult();
        } else {
            if (isSuperset && !compactMode) {
                target = exercise.getSet_data().get(setNr).getAssigned();
                complete = exercise.getSet_data().get(setNr).getComplete();
            } else {
                target = exercise.getSet_data().get(position).getAssigned();
                complete = exercise.getSet_data().get(position).getComplete();
            }

        }

        int completeColor = ContextCompat.getColor(context, R.color.exercise_complete);
        int incompleteColor = ContextCompat.getColor(context, R.color.white);
        int openColor = ContextCompat.getColor(context, R.color.black);

        // A complete value of 1 tints the row and turns the slide button into an "open" action; 0
        // and any other value show the incomplete style with a "complete" action.
        switch (complete) {
            case 0:
                holder.binding.clViewHolder.setBackgroundColor(incompleteColor);
                holder.binding.slideComplete.setBackground(ContextCompat.getDrawable(context, R.drawable.call_button));
                holder.binding.slideComplete.setText(context.getResources().getText(R.string.complete));
                holder.binding.slideComplete.setTextColor(incompleteColor);
                break;

            case 1:
                Log.i("IndividualAdapter", "case 1");
                holder.binding.clViewHolder.setBackgroundColor(completeColor);
                holder.binding.slideComplete.setBackground(ContextCompat.getDrawable(context, R.drawable.white_button));
                holder.binding.slideComplete.setText(context.getResources().getText(R.string.open));
                holder.binding.slideComplete.setTextColor(openColor);
                break;

            default:
                holder.binding.clViewHolder.setBackgroundColor(incompleteColor);
                holder.binding.slideComplete.setBackground(ContextCompat.getDrawable(context, R.drawable.call_button));
                holder.binding.slideComplete.setText(context.getResources().getText(R.string.complete));
                holder.binding.slideComplete.setTextColor(incompleteColor);
                break;
        }

        // Each note line is shown only when its text is non-null and non-empty, prefixed by its
        // label string.
        if (target.getNotes() != null && !target.getNotes().equals("")) {
            String notes = context.getString(R.string.set_notes) + target.getNotes();
            holder.binding.tvSetNotes.setText(notes);
            holder.binding.tvSetNotes.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvSetNotes.setVisibility(View.GONE);
        }

        if (result.getNotes() != null && !result.getNotes().equals("")) {
            String note = context.getString(R.string.result_notes) + result.getNotes();
            holder.binding.tvResultNotes.setText(note);
            holder.binding.tvResultNotes.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvResultNotes.setVisibility(View.GONE);
        }

        // The name view is visible only for superset non-compact rows, so only those rows set up
        // the preview, demo and history controls.
        if (holder.binding.tvExerciseName.getVisibility() == View.VISIBLE) {
            holder.binding.tvExerciseName.setText(exercise.getName());
            //attach preview when clicked open the layout and when closed hide the layout
            String preview_src = exercise.getPreview_src();
            String demo_link = exercise.getDemo_link();
            String demo_video = "";

            if (exercise.getDemo_video() != null) {
                demo_video = exercise.getDemo_video();
            }

            // These flags are reset because holders are reused, and stale flags would invert the
            // preview toggle.
            holder.previewClicked = false;
            holder.demoClicked = false;

            if (preview_src != null && preview_src.length() > 0) {
                if (!preview_src.contains("https://") && !preview_src.contains("http://")) {
                    preview_src = "https://" + preview_src;
                }
                // The image is loaded now but kept hidden inside the collapsed preview layout
                // until the preview button is pressed.
                GlideApp.with(context)
                        .load(preview_src)
                        .error(R.drawable.no_image_placeholder)
                        .into(holder.binding.previewGIV);
                //preview layout invisible all the time and glide image hidden by layout
                holder.binding.previewLayout.setVisibility(View.GONE);
                // Alpha marks whether a preview exists, 1 when it does and 0.25 when it does not,
                // but the button stays clickable either way.
                holder.binding.btnPreview.setAlpha(1f);
            } else {
                holder.binding.previewLayout.setVisibility(View.GONE);
                GlideApp.with(context).clear(holder.binding.previewGIV);
                holder.binding.btnPreview.setAlpha(0.25f);
            }

            // The demo button is shown at full alpha if either a demo link or a demo video is
            // present.
            if (demo_link != null && !demo_link.isEmpty()) {
                holder.binding.btnDemo.setAlpha(1f);
            } else if (!demo_video.isEmpty()) {
                holder.binding.btnDemo.setAlpha(1f);
            } else {
                holder.binding.btnDemo.setAlpha(0.25f);
            }

            //when preview pressed, change visibility to the layout and glide image
            holder.binding.btnPreview.setOnClickListener(view -> {
                // Toggles the preview layout; on opening, if demoClicked is set, the demo button's
                // click is fired as well.
                if (!holder.previewClicked) {
                    //layout has glide image
                    holder.binding.previewLayout.setVisibility(View.VISIBLE);
                    holder.previewClicked = true;
                    if (holder.demoClicked) {
                        holder.binding.btnDemo.callOnClick();
                    }
                } else {
                    holder.binding.previewLayout.setVisibility(View.GONE);
                    holder.previewClicked = false;
                }
            });

            // Copied to an effectively final local so the lambda below can capture it.
            String finalDemo_video = demo_video;
            holder.binding.btnDemo.setOnClickListener(view -> {
                // Demo sources are tried in order: a YouTube id goes to the listener, with a
                // fallback to demo_link if no activity can handle it; then demo_link; then
                // demo_video. If none is set, the tap does nothing.
                if (exercise.getYoutube_id() != null && !exercise.getYoutube_id().isEmpty()) {
                    //youtube_id only has the ID, no link
                    try {
                        listener.onDemoClicked(exercise);
                    } catch (ActivityNotFoundException e) {
                        attemptToOpen(demo_link);
                    }
                } else if (demo_link != null && !demo_link.isEmpty()) {
                    attemptToOpen(demo_link);
                } else if (!finalDemo_video.isEmpty()) { //no youtube id nor link, so its demo_video
                    attemptToOpen(finalDemo_video);
                }
            });

            holder.binding.btnViewHistory.setOnClickListener(view -> {
                listener.onHistoryClicked(exercise);
            });
        }

        // A tap on the row itself reports the exercise together with setNr.
        holder.binding.getRoot().setClickable(true);
        holder.binding.getRoot().setOnClickListener(view -> {
            listener.onExerciseClicked(exercise, setNr, setNr);
        });

        holder.binding.slideComplete.setOnClickListener(view -> {
            // complete was captured at bind time, so 0 asks the listener to mark the set complete
            // and any other value reopens it.
            if (complete == 0) {
                if (isSuperset)
                    listener.onSetStatus(exercise, (!compactMode) ? setNr : 0, true);
                else listener.onSetStatus(exercise, position, true);
                Log.i("WIEIA", "slideCompleteClick");
            } else {
                if (isSuperset)
                    listener.onSetStatus(exercise, (compactMode) ? 0 : setNr, false);
                else listener.onSetStatus(exercise, position, false);
                Log.i("WIEIA", "slideOpenClick");
            }

        });

        // The set index follows the same rule as completion: supersets pass 0 in compact mode and
        // setNr otherwise, and single exercises pass position.
        holder.binding.slideAutofill.setOnClickListener(view -> {
            if (isSuperset)
                listener.onAutofillClicked(exercise, (compactMode) ? 0 : setNr);
            else listener.onAutofillClicked(exercise, position);
        });

        // Clients get an "upload video" action and, only when video notes exist, a comment row
        // that passes those notes to the listener.
        if (isClient) {
            holder.binding.slideUploadVideo.setText(WordUtils.capitalize(holder.binding.getRoot().getContext().getString(R.string.upload_video)));
            if (resultVideoNotes != null && !resultVideoNotes.equals("")) {
                holder.binding.viewCommentRl.setVisibility(View.VISIBLE);
                holder.binding.slideViewComment.setOnClickListener(view -> {
                    listener.onVideoCommentClick(resultVideoNotes);
                });
            } else {
                holder.binding.viewCommentRl.setVisibility(View.GONE);
            }
        } else {
            // Non-clients get a "play video" action that hides only when the URL equals ""
            // exactly; a null URL leaves it visible because Objects.equals(null, "") is false.
            holder.binding.viewCommentRl.setVisibility(View.GONE);
            holder.binding.slideUploadVideo.setText(WordUtils.capitalize(holder.binding.getRoot().getContext().getString(R.string.play_video)));
            if (Objects.equals(resultVideoUrl, "")){
                holder.binding.slideUploadVideo.setVisibility(View.GONE);
            } else holder.binding.slideUploadVideo.setVisibility(View.VISIBLE);
        }
        // Unlike completion and autofill, supersets pass setNr here even in compact mode.
        holder.binding.slideUploadVideo.setOnClickListener(view -> {
            if (isSuperset) listener.onUploadVideoClick(exercise, setNr);
            else listener.onUploadVideoClick(exercise, position);
        });

        // The type is matched ignoring case; a type that is neither "exercise" nor "cardio" leaves
        // the value views as previously bound.
        if (exercise.getType().equalsIgnoreCase("exercise")) {
            holder.binding.tvResistanceLabel.setVisibility(View.GONE);
            holder.binding.resistance.setVisibility(View.GONE);
            holder.binding.tvRepsLabel.setText(context.getString(R.string.reps));
            holder.binding.tvWeightLabel.setText(context.getString(R.string.weight));
            holder.binding.tvRestLabel.setText(context.getString(R.string.rest));
            holder.binding.tvTimeLabel.setText(context.getString(R.string.time));

            // Rep display modes: a plain count, AMRAP, or a lower-upper range.
            final int plainReps = 0, amrapReps = 1, repRangeReps = 2;
            int repType = plainReps;
            SetData setData;

            // Superset rows read the AMRAP and range flags from their set setNr, or set 0 in
            // compact mode.
            if (isSuperset) setData = exercise.getSet_data().get(compactMode ? 0 : setNr);
            else setData = exercise.getSet_data().get(position);
            // Both flags must be non-null for either mode to apply, and AMRAP wins over range; for
            // example, isAmrap 0 with repRange 1 selects the range mode.
            if (setData != null && setData.isAmrap() != null && setData.getRepRange() != null) {
                if (setData.isAmrap() == 1) {
                    repType = amrapReps;
                } else if (setData.getRepRange() == 1) {
                    repType = repRangeReps;
                }
            }
            String reps;
            switch (repType) {
                case amrapReps:
                    // A result prefix appears only when the reps are non-empty and not "0"; for
                    // example, result reps 8 in AMRAP mode give "8 / " followed by the AMRAP
                    // string.
                    reps = (result.getReps() != null && !result.getReps().equals("") && !result.getReps().equals("0") ? result.getReps() + " / " : "") +
                            holder.binding.getRoot().getContext().getString(R.string.amrap);
                    break;
                case repRangeReps:
                    // With result reps 10, target reps 8 and upper limit 12 this gives "10 /
                    // 8-12". An empty or "0" upper limit leaves "8-", and null target reps show
                    // "0".
                    reps = (result.getReps() != null && !result.getReps().equals("") && !result.getReps().equals("0") ? result.getReps() + " / " : "") +
                            (target.getReps() != null ? target.getReps() + "-"
                                    + (target.getRepsUpperLimit() != null && !target.getRepsUpperLimit().equals("") && !target.getRepsUpperLimit().equals("0") ? target.getRepsUpperLimit() : "") : "0");
                    break;
                case plainReps:
                default:
                    reps = (result.getReps() != null && !result.getReps().equals("") && !result.getReps().equals("0") ? result.getReps() + " / " : "") +
                            (target.getReps() != null ? target.getReps() : "0");
                    break;
            }
            // Weight also hides a "0" result. Rest and time check only for null or empty, so a "0"
            // result still shows as "0 / target".
            String weight = (result.getWeight() != null && !result.getWeight().equals("") && !result.getWeight().equals("0") ? result.getWeight() + " / " : "") +
                    (target.getWeight() != null ? target.getWeight() : "0");
            String rest = (result.getRest() != null && !result.getRest().equals("") ? result.getRest() + " / " : "") +
                    (target.getRest() != null ? target.getRest() : "0");
            String time = (result.getTime() != null && !result.getTime().equals("") ? result.getTime() + " / " : "") +
                    (target.getTime() != null ? target.getTime() : "0");

            holder.binding.reps.setText(reps);
            holder.binding.weight.setText(weight);
            holder.binding.rest.setText(rest);
            holder.binding.time.setText(time);
        } else if (exercise.getType().equalsIgnoreCase("cardio")) {
            // Cardio reuses the strength views: reps shows time, weight shows distance and time
            // shows incline, and the resistance pair becomes visible.
            holder.binding.tvResistanceLabel.setVisibility(View.VISIBLE);
            holder.binding.resistance.setVisibility(View.VISIBLE);
            holder.binding.tvRepsLabel.setText(context.getString(R.string.time));
            holder.binding.tvWeightLabel.setText(context.getString(R.string.distance));
            holder.binding.tvResistanceLabel.setText(context.getString(R.string.resistance));
            holder.binding.tvRestLabel.setText(context.getString(R.string.rest));
            holder.binding.tvTimeLabel.setText(context.getString(R.string.incline));


            // Each cardio value follows the same pattern, "result / target" when a non-empty
            // result exists and only the target otherwise, with "0" standing in for a null target.
            String time = (result.getTime() != null && !result.getTime().equals("") ? result.getTime() + " / " : "") +
                    (target.getTime() != null ? target.getTime() : "0");
            String distance = (result.getDistance() != null && !result.getDistance().equals("") ? result.getDistance() + " / " : "") +
                    (target.getDistance() != null ? target.getDistance() : "0");
            String rest = (result.getRest() != null && !result.getRest().equals("") ? result.getRest() + " / " : "") +
                    (target.getRest() != null ? target.getRest() : "0");
            String incline = (result.getIncline() != null && !result.getIncline().equals("") ? result.getIncline() + " / " : "") +
                    (target.getIncline() != null ? target.getIncline() : "0");
            String resistance = (result.getResistance() != null && !result.getResistance().equals("") ? result.getResistance() + " / " : "") +
                    (target.getResistance() != null ? target.getResistance() : "0");

            holder.binding.reps.setText(time);
            holder.binding.weight.setText(distance);
            holder.binding.resistance.setText(resistance);
            holder.binding.time.setText(incline);
            holder.binding.rest.setText(rest);
        }

    }

    @Override
    public int getItemCount() {
        // Compact mode always shows exactly one row, matching the buttonsOpen size set in the
        // constructor.
        if (compactMode) {
            return 1;
        }
        return count;
    }

    /**
     * Holds the row binding together with per-holder toggle state for the demo, the preview and
     * the slide panel.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterWorkoutExercisesItemBinding binding;
        boolean demoClicked = false, previewClicked = false, open = false;

        public ViewHolder(AdapterWorkoutExercisesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void openButtons(boolean animate) {
            // Animated changes take 350 ms, and a duration of 0 applies the layout change at once,
            // as needed when rebinding.
            int animateDuration = animate ? 350 : 0;
            ConstraintSet set = new ConstraintSet();

            set.clone(binding.topClItem);

            // Pinning the panel's end to the container's end and clearing its start slides the
            // panel into view along the right edge.
            set.connect(binding.ocnButtonsRL.getId(), ConstraintSet.END, binding.topClItem.getId(), ConstraintSet.END);
            set.clear(binding.ocnButtonsRL.getId(), ConstraintSet.START);

            Transition transition = new AutoTransition();
            transition.setDuration(animateDuration);
            // The delayed transition has to begin before applyTo, so that the constraint change is
            // captured and animated.
            TransitionManager.beginDelayedTransition(binding.topClItem, transition);

            // Start the operation
            set.applyTo(binding.topClItem);

            // The arrow is turned to point the other way while the panel is open.
            binding.ivSlideButton.setRotation(180);
            open = true;

        }

        public void closeButtons(boolean animate) {
            int animateDuration = animate ? 350 : 0;
            ConstraintSet set = new ConstraintSet();

            set.clone(binding.topClItem);

            // Anchoring the panel's start to the container's end pushes it entirely past the right
            // edge, out of view.
            set.connect(binding.ocnButtonsRL.getId(), ConstraintSet.START, binding.topClItem.getId(), ConstraintSet.END);
            set.clear(binding.ocnButtonsRL.getId(), ConstraintSet.END);

            Transition transition = new AutoTransition();
            transition.setDuration(animateDuration);
            TransitionManager.beginDelayedTransition(binding.topClItem, transition);

            // Start the operation
            set.applyTo(binding.topClItem);

            // The arrow returns to its default orientation, and open is cleared so the next
            // slide-button tap opens the panel.
            binding.ivSlideButton.setRotation(0);
            open = false;

        }

        public boolean isOpen() {
            return open;
        }
    }

    /**
     * Opens url in an external viewer; null or empty input does nothing, and any exception is
     * shown to the user as a short snackbar and logged.
     */
    private void attemptToOpen(String url) {
        try {
            if (url != null && !url.equals("")) {
                if (!url.contains("http://") && !url.contains("https://") && !url.contains("http")) {
                    url = "https://" + url;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK is set because the adapter's context is started from
                // directly and may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Utils.showSnackbarShort(context, context.getString(R.string.something_went_wrong));
            Log.e(Utils.TAG(context), "attemptToOpen: ", e);
        }
    }
}
