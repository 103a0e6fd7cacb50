/*
 * Drives the workout editor's list over a Workout's routine. Position 0 is a header with the
 * workout's fields, each following position is one routine group, and the last position is a
 * footer with the editor's actions. Header fields report through AddEditWorkoutInterface when they
 * lose focus, buttons report by view id, and checkboxes collect pairs for a new superset that the
 * Done button hands over. The owner gives back a changed workout with replaceWorkout, which
 * rebinds every row but leaves the text field being typed in alone. onItemMove and removeExercise
 * change the routine list in place.
 */
package com.evberio.fitsw.adapter.events;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.adapter.viewholder.AddEditFooterViewHolder;
import com.evberio.fitsw.databinding.AdapterAddEditFooterBinding;
import com.evberio.fitsw.databinding.AdapterAddEditWorkoutHeaderBinding;
import com.evberio.fitsw.databinding.AdapterAddEditWorkoutRoutineBinding;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExerciseGroup;
import com.evberio.fitsw.model.revamped.ExercisePair;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.GlideApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The workout editor's list: a header row (the workout's details), one row per routine group
 * (heading, single exercise or superset, each exercise's sets shown by
 * WorkoutIndividualExerciseItemAdapter) and a footer row with the editor's actions.
 */
public class AddEditWorkoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The header and footer surround the routine rows, so a routine index is always the adapter
     * position minus 1.
     */
    private static final int TYPE_HEADER = 0, TYPE_ROUTINE = 1, TYPE_FOOTER = 2;

    private final Context context;
    private Workout workout;
    private final String clientName;
    private final boolean compactMode, copying;
    private final AddEditWorkoutInterface listener;
    private PublishSubject<Integer> reorderSubject;
    /**
     * True while the user is ticking exercises for a new superset; it shows the checkboxes and the
     * Done button.
     */
    private boolean supersetSelection = false;
    /**
     * The ticked pairs in tick order. It is emptied on every toggle of superset selection.
     */
    private final ArrayList<ExercisePair> supersetList = new ArrayList<>();
    /** The field with focus when the workout was replaced: it keeps what is being typed. */
    private View typing;

    public interface AddEditWorkoutInterface extends WorkoutDetailsExerciseAdapter.ExerciseListClickListener {
        void onGeneralDetailChanged(String title, String description, String trainer_note);

        void onLinkButtonClicked(String link);

        void openThumbnailFragment();

        void setCompactMode(boolean compactMode);

        void onAdditionalClientsPressed();

        /** The footer's and the header's buttons that the activity handles by id. */
        void onAdapterItemClicked(View view);

        void onHeaderClicked(int position, boolean isNew);

        void onSupersetNumberClicked(ExerciseGroup item, int position);

        void onRemoveSupersetClicked(ExerciseGroup item, int position);

        void onSupersetDoneClicked(ArrayList<ExercisePair> supersetList);

        void onExerciseSwiped(RecyclerView.ViewHolder viewHolder);

        void onUpdatePressed(int keepPdf, int keepImages, int isArchive, String shareLink,
                             ArrayList<ListDashboard.ListDashboard_Detail> images, String folderId,
                             String eventIcon, String eventLink, String eventName, String eventLinkName);
    }

    /**
     * A null clientName hides the header's client line. When copying is true, the footer's update
     * button reads as save copy.
     */
    public AddEditWorkoutAdapter(Context context, Workout workout, String clientName, String clientId,
                                 boolean compactMode, boolean copying, AddEditWorkoutInterface listener) {
        this.context = context;
        this.workout = workout;
        this.clientName = clientName;
        this.compactMode = compactMode;
        this.copying = copying;
        this.listener = listener;
    }

    public void replaceWorkout(Workout workout) {
        this.workout = workout;
        // The focused view is recorded before the rebuild. The header's bind then skips setText on
        // it, and its focus handler stays quiet while it matches, so half-typed text is neither
        // overwritten by the new workout nor reported during the rebuild.
        typing = ((Activity) context).getWindow().getDecorView().findFocus();
        notifyDataSetChanged();
    }

    public void setReorderSubject(PublishSubject<Integer> reorderSubject) {
        this.reorderSubject = reorderSubject;
    }

    private List<ExerciseGroup> routine() {
        // A null routine counts as empty, so the list still has its header and footer.
        return workout.getRoutine() == null ? Collections.emptyList() : workout.getRoutine();
    }

    /** Moves a routine row from one adapter position to another (row 0 is the header). */
    public void onItemMove(int fromPosition, int toPosition) {
        // For example, moving adapter row 2 to row 3 swaps routine indexes 1 and 2. The routine is
        // read directly and must not be null, which holds whenever routine rows exist.
        Collections.swap(workout.getRoutine(), fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
    }

    /** Removes the routine row at this routine index. */
    public void removeExercise(int index) {
        workout.getRoutine().remove(index);
        // Routine index 0 is adapter row 1, hence the offset.
        notifyItemRemoved(index + 1);
    }

    /** Starts or ends choosing the exercises of a new superset. */
    public void toggleSupersetActions() {
        supersetSelection = !supersetSelection;
        // Cleared both when selection starts and when it ends, so every new superset starts with
        // nothing ticked.
        supersetList.clear();
        // A full rebind shows or hides every row's checkbox and the footer's Done button.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, an empty routine gives 2 rows: the header at 0 and the footer at 1.
        return routine().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        // Tested after the header check, so with an empty routine row 1 is the footer.
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_ROUTINE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER)
            return new AddEditWorkoutHeaderViewHolder(AdapterAddEditWorkoutHeaderBinding.inflate(inflater, parent, false));
        if (viewType == TYPE_FOOTER)
            return new AddEditFooterViewHolder(AdapterAddEditFooterBinding.inflate(inflater, parent, false));
        return new RoutineViewHolder(AdapterAddEditWorkoutRoutineBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Routine rows bind by routine index, which is the position minus 1 for the header.
        if (holder instanceof AddEditWorkoutHeaderViewHolder) ((AddEditWorkoutHeaderViewHolder) holder).bind();
        else if (holder instanceof RoutineViewHolder) ((RoutineViewHolder) holder).bind(position - 1);
        else bindFooter(((AddEditFooterViewHolder) holder).binding);
    }

    private void bindFooter(AdapterAddEditFooterBinding binding) {
        // One listener serves the four buttons; the activity tells them apart by view id.
        View.OnClickListener byId = listener::onAdapterItemClicked;
        binding.btnAddItem.setOnClickListener(byId);
        binding.btnAddHeader.setOnClickListener(byId);
        binding.btnSuperset.setOnClickListener(byId);
        binding.btnDelete.setOnClickListener(byId);
        binding.btnSupersetDone.setVisibility(supersetSelection ? View.VISIBLE : View.GONE);
        binding.btnSupersetDone.setOnClickListener(v -> {
            // A copy is passed because toggleSupersetActions, called right after, clears
            // supersetList.
            listener.onSupersetDoneClicked(new ArrayList<>(supersetList));
            toggleSupersetActions();
        });
        binding.btnUpdate.setText(copying ? R.string.save_copy : R.string.update);
        // The values are read from the adapter's current workout at press time, so a workout given
        // later by replaceWorkout is the one reported.
        binding.btnUpdate.setOnClickListener(v -> listener.onUpdatePressed(workout.getKeep_pdf(),
                workout.getKeep_images(), workout.is_archive(), workout.getShare_link(), workout.getImages(),
                workout.getFolder_id(), workout.getEvent_icon(), workout.getEvent_link(), workout.getEvent_name(),
                workout.getEvent_link_name()));
    }

    public class AddEditWorkoutHeaderViewHolder extends RecyclerView.ViewHolder {
        final AdapterAddEditWorkoutHeaderBinding binding;

        AddEditWorkoutHeaderViewHolder(AdapterAddEditWorkoutHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind() {
            // With no client name the line is hidden.
            binding.tvClientName.setVisibility(clientName == null ? View.GONE : View.VISIBLE);
            binding.tvClientName.setText(context.getString(R.string.client_placeholder, clientName));
            show(binding.etTitle, workout.getTitle());
            show(binding.etEventDate, workout.getDate());
            show(binding.etDescription, workout.getDescription());
            show(binding.etTrainerNote, workout.getTrainer_note());
            // Cleared once the fields are filled, so later binds fill every field and focus loss
            // reports normally until the next replaceWorkout.
            typing = null;
            // A changed field is sent when it loses focus; the others go as null (unchanged).
            onFocusLost(binding.etTitle, workout.getTitle(), text -> listener.onGeneralDetailChanged(text, null, null));
            onFocusLost(binding.etDescription, workout.getDescription(), text -> listener.onGeneralDetailChanged(null, text, null));
            onFocusLost(binding.etTrainerNote, workout.getTrainer_note(), text -> listener.onGeneralDetailChanged(null, null, text));
            // The date field and the calendar button both go to onAdapterItemClicked; the activity
            // tells them apart by id.
            binding.etEventDate.setOnClickListener(listener::onAdapterItemClicked);
            binding.btnCalendar.setOnClickListener(listener::onAdapterItemClicked);

            // A null or failing thumbnail shows the placeholder image.
            GlideApp.with(context).load(workout.getThumbnail()).placeholder(R.drawable.no_image_placeholder)
                    .error(R.drawable.no_image_placeholder).into(binding.ivThumbnail);
            binding.ivThumbnail.setOnClickListener(v -> listener.openThumbnailFragment());

            // The link is captured at bind time. A null or empty link hides the button.
            String link = workout.getEvent_link();
            binding.btnLink.setVisibility(link == null || link.isEmpty() ? View.GONE : View.VISIBLE);
            binding.btnLink.setOnClickListener(v -> listener.onLinkButtonClicked(link));

            // The listener is removed before setChecked, so restoring compactMode on bind does not
            // report a change back to the listener.
            binding.switchCompact.setOnCheckedChangeListener(null);
            binding.switchCompact.setChecked(compactMode);
            binding.switchCompact.setOnCheckedChangeListener((button, checked) -> listener.setCompactMode(checked));
            binding.btnAdditionalClients.setOnClickListener(v -> listener.onAdditionalClientsPressed());
        }

        private void show(EditText field, String text) {
            // The field being typed in keeps its own text.
            if (field != typing) field.setText(text);
        }

        /**
         * Compares against the value shown at bind time, with null counting as "". For example,
         * with title "Legs", leaving the field as "Legs" sends nothing, while "Legs A" sends that
         * title with null description and note.
         */
        private void onFocusLost(EditText field, String shown, TextListener send) {
            field.setOnFocusChangeListener((v, hasFocus) -> {
                String text = field.getText().toString();
                // Focus lost only while the list is rebuilt (field == typing) sends nothing.
                if (!hasFocus && field != typing && !text.equals(shown == null ? "" : shown)) send.onText(text);
            });
        }
    }

    private interface TextListener {
        void onText(String text);
    }

    class RoutineViewHolder extends RecyclerView.ViewHolder {
        final AdapterAddEditWorkoutRoutineBinding binding;

        RoutineViewHolder(AdapterAddEditWorkoutRoutineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(int index) {
            // The index is the routine index, already shifted past the header.
            ExerciseGroup group = routine().get(index);
            ExerciseGroup.TypeEnum type = group.getTypeEnum();
            binding.tvHeading.setVisibility(type == ExerciseGroup.TypeEnum.HEADING ? View.VISIBLE : View.GONE);
            binding.llSupersetActions.setVisibility(type == ExerciseGroup.TypeEnum.SUPERSET ? View.VISIBLE : View.GONE);
            binding.llExercise.setVisibility(type == ExerciseGroup.TypeEnum.SINGLE ? View.VISIBLE : View.GONE);
            // Holders are recycled, so the nested lists from a previous group are removed before
            // new ones are added.
            binding.llSets.removeAllViews();
            if (type == ExerciseGroup.TypeEnum.HEADING) {
                binding.tvHeading.setText(group.getHeading());
                binding.tvHeading.setOnClickListener(v -> listener.onHeaderClicked(index, false));
                // A heading has no sets. Tapping it reports its routine index with isNew false.
                return;
            }
            List<ExercisePair> pairs = group.getExercise_ids() == null ? Collections.emptyList() : group.getExercise_ids();
            // A group with no exercise pairs gets no name and no sets.
            if (pairs.isEmpty()) return;
            if (type == ExerciseGroup.TypeEnum.SINGLE) {
                ExercisePair pair = pairs.get(0);
                // The exercise is looked up in the workout's map for the pair's type, by the
                // pair's id. When it is missing, no sets are added.
                Exercise exercise = workout.getMap(pair.getType()).get(pair.getId());
                if (exercise == null) return;
                binding.tvExerciseName.setText(exercise.getName());
                binding.tvExerciseName.setOnClickListener(v -> listener.onExerciseClicked(exercise, 0, 0));
                binding.cbSelect.setVisibility(supersetSelection ? View.VISIBLE : View.GONE);
                // The listener is removed before the tick is restored from supersetList, so
                // rebinding neither adds nor removes pairs.
                binding.cbSelect.setOnCheckedChangeListener(null);
                binding.cbSelect.setChecked(supersetList.contains(pair));
                binding.cbSelect.setOnCheckedChangeListener((button, checked) -> {
                    if (checked) supersetList.add(pair);
                    else supersetList.remove(pair);
                });
                // A single exercise gets one nested list, given that exercise's set count.
                addSets(new WorkoutIndividualExerciseItemAdapter(context, workout, pair, false, compactMode,
                        false, exercise.getSet_data().size(), 0, group, true, false, 0, listener));
                return;
            }
            // A superset shows its exercises set by set; all of them have the same number of sets.
            int sets = Integer.MAX_VALUE;
            // The smallest set count wins. For example, exercises with 3 and 4 sets give 3. A pair
            // whose exercise is missing makes it 0, and then full mode adds no set lists.
            for (ExercisePair pair : pairs) {
                Exercise exercise = workout.getMap(pair.getType()).get(pair.getId());
                sets = Math.min(sets, exercise == null ? 0 : exercise.getSet_data().size());
            }
            // Tapping the count reports the group and its routine index, and so does the split
            // button below it.
            binding.tvSupersetSets.setText(context.getString(R.string.superset_sets_placeholder, String.valueOf(sets)));
            binding.tvSupersetSets.setOnClickListener(v -> listener.onSupersetNumberClicked(group, index));
            binding.btnSplit.setOnClickListener(v -> listener.onRemoveSupersetClicked(group, index));
            // In compact mode each exercise gets one nested list. Otherwise there is one nested
            // list per set number, each started from the first pair and given the number of pairs.
            if (compactMode) {
                for (ExercisePair pair : pairs)
                    addSets(new WorkoutIndividualExerciseItemAdapter(context, workout, pair, false, true,
                            true, 1, 0, group, true, false, 0, listener));
            } else {
                for (int setNr = 0; setNr < sets; setNr++)
                    addSets(new WorkoutIndividualExerciseItemAdapter(context, workout, pairs.get(0), false, false,
                            true, pairs.size(), setNr, group, true, false, 0, listener));
            }
        }

        private void addSets(WorkoutIndividualExerciseItemAdapter setsAdapter) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is off so the outer list does the scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(setsAdapter);
            // Wrap-content height lets each nested list take the full height of its rows inside
            // the routine row.
            binding.llSets.addView(recyclerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
