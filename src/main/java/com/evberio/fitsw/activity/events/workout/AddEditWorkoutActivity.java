/*
 * Screen for creating or editing a workout event: it reads launch extras into the inherited event
 * state, then binds a view model whose event LiveData pushes each fresh workout into the list
 * adapter. Adapter callbacks turn list actions into server calls on that view model: reorder,
 * swipe delete, headings, supersets, set edits, date and compact mode. A workout with no event id
 * is created by the first date or detail entry, and later entries update it by id. Many server
 * answers end in refresh(), which reloads the workout so the observer repaints the list. Exercises
 * are picked in another activity under request codes 88 (add) and 98 (replace), and the results
 * are handled in onActivityResult.
 */
package com.evberio.fitsw.activity.events.workout;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.events.AddEditEventActivity;
import com.evberio.fitsw.activity.exercise_progress.AssessmentExerciseProgressGraphActivity;
import com.evberio.fitsw.activity.workout.ExerciseListActivity;
import com.evberio.fitsw.adapter.events.AddEditWorkoutAdapter;
import com.evberio.fitsw.adapter.viewholder.AddEditFooterViewHolder;
import com.evberio.fitsw.fragment.events.EditExerciseDialogFragment;
import com.evberio.fitsw.fragment.utility.ImageUploadFragment;
import com.evberio.fitsw.fragment.workout.WorkoutAddClientsFragment;
import com.evberio.fitsw.fragment.workout.YouTubeVideoFragment;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExerciseGroup;
import com.evberio.fitsw.model.revamped.ExerciseHeadingHolder;
import com.evberio.fitsw.model.revamped.ExerciseHolder;
import com.evberio.fitsw.model.revamped.ExercisePair;
import com.evberio.fitsw.model.revamped.SetData;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.ReviewsUtil;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.ImageUploadViewModel;
import com.evberio.fitsw.viewmodel.events.workout.AddEditWorkoutViewModel;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the adapter's callback, the date picker's listener and the edit-exercise dialog's
 * listener. Each of these routes back into the shared event, adapter and viewModel fields of the
 * base activity.
 */
public class AddEditWorkoutActivity extends AddEditEventActivity implements AddEditWorkoutAdapter.AddEditWorkoutInterface, DatePickerDialog.OnDateSetListener,
        EditExerciseDialogFragment.EditExerciseListener {
    private static final String TAG = "AddEditWorkoutActivity";
    /**
     * Passed to the adapter only through its constructor, so a change takes effect only when
     * resetAdapter builds a new adapter. It is false unless the event's compact_mode is 1.
     */
    private boolean compactMode = false;
    /**
     * Last exercise list returned by ExerciseListActivity. It is handed back to that activity when
     * it is opened in replace mode.
     */
    private ExercisesList exercisesList;
    /**
     * Set only when the trainer taps the exercise name in the edit dialog, and cleared each time
     * that dialog opens. Request code 98 sends it out and reads it back.
     */
    private Exercise exerciseToReplace;
    /**
     * One progress dialog shared by the order save and compact-mode save paths. Every answer on
     * those paths dismisses it if it is showing.
     */
    private SweetAlertDialog pDialog;
    private ImageUploadViewModel viewModelThumbnail;
    /**
     * Thumbnail URL and its size, filled by the ImageUploadViewModel observers. They are sent with
     * create and update calls so the image goes with the workout details.
     */
    private String thumbnail;
    private Integer imageWidth, imageHeight;
    private EditExerciseDialogFragment editExerciseDialog;
    /**
     * Exercise shown in the open edit dialog. onNameClicked and historyClicked act on it after the
     * dialog reports back.
     */
    private Exercise editedExercise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is dismissed if it comes back already showing, so it stays hidden until a
        // save shows it.
        pDialog = Utils.progressDialog(context);
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }

        viewModelThumbnail = new ViewModelProvider(this).get(ImageUploadViewModel.class);
        // Width and height are only stored. They reach the server with the next create or update
        // call.
        viewModelThumbnail.getImageWidth().observe(this, width -> imageWidth = width);
        viewModelThumbnail.getImageHeight().observe(this, height -> imageHeight = height);
        viewModelThumbnail.getImageURL().observe(this, url -> {
            thumbnail = url;
            // A new URL is sent through the general-detail path with title, description and note
            // all null. With an event id this becomes an updateWorkout call that carries only the
            // thumbnail and its size.
            onGeneralDetailChanged(null, null, null);
        });

        // The adapter is built from event, so event must already be a Workout when this runs.
        setupRecyclerView();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        addOrEdit = intent.getStringExtra("addOrEdit");
        if (addOrEdit == null) addOrEdit = "add";
        clientId = intent.getStringExtra("client_id");
        Log.d(TAG, "clientId: " + clientId);
        copying = intent.getBooleanExtra("copying", false);
        isFavorite = intent.getBooleanExtra("is_favorite", false);
        clientName = intent.getStringExtra("client_name");
        dateExtra = intent.getStringExtra("date_extra");

        // In add mode a blank Workout with an empty routine is used only when no event is set yet.
        // An existing event is kept as it is.
        if (addOrEdit.equals("add")) {
            Workout workout = new Workout();
            workout.setRoutine(new ArrayList<>());
            if (event == null) event = workout;
            initToolbar(getString(R.string.add_workout), null);
        } else {
            event = intent.getParcelableExtra("event");
            // A null compact_mode leaves compactMode false. Only the value 1 turns it on.
            if (((Workout) event).getCompact_mode() != null) {
                compactMode = ((Workout) event).getCompact_mode() == 1;
            }
            ArrayList<ExerciseGroup> routine = intent.getParcelableArrayListExtra("routine");
            // The routine comes as its own extra and fills the event only when the parcelled event
            // carries none.
            if (((Workout) event).getRoutine() == null) ((Workout) event).setRoutine(routine);
            if (copying) initToolbar(getString(R.string.copy_workout), null);
            else initToolbar(getString(R.string.edit_workout), null);
        }
        initBackButton();
        user = intent.getParcelableExtra("user");
        // Falls back to the user stored in preferences when the intent carries no user.
        if (user == null) user = PrefManager.getInstance(context).getUser();
    }

    /**
     * Applies the date_extra date. With no event id, and the view model not busy, it creates the
     * workout with that date and empty title and note. With an id it updates only the date,
     * sending null for title, description and note. Offline, a null event or an empty date sends
     * nothing.
     */
    private void createFromDateExtra(String pDate) {
        if (event == null) return;
        if (!internetConnectionDetector.isConnectingToInternet()) return;
        // The isWorking check keeps a second create from starting while the view model reports
        // work in progress. With no id and the view model busy, nothing is sent.
        if (event.getEvent_id() == null && !viewModel.isWorking()) {
            if (pDate == null || pDate.isEmpty()) return;
            ((AddEditWorkoutViewModel) viewModel)
                    .createWorkout(user, "", pDate, "", null, clientId, isFavorite ? 1 : 0, null, imageWidth, imageHeight);
        } else if (event.getEvent_id() != null) {
            ((AddEditWorkoutViewModel) viewModel)
                    .updateWorkout(user, event.getEvent_id(), null, pDate, null, null, thumbnail, imageWidth, imageHeight);
        }
    }

    @Override
    protected void setViewModel() {
        viewModel = new ViewModelProvider(this).get(AddEditWorkoutViewModel.class);
        viewModel.initialData(event);
        viewModel.getEvent().observe(this, event -> {
            if (event != null) {
                this.event = event;
                updateUI();
            }
        });

        // Runs after the observer is registered, so the workout created from the date extra comes
        // back through it.
        if (dateExtra != null) createFromDateExtra(dateExtra);
    }

    /**
     * If an adapter is already attached, only the workout is replaced. Otherwise the list, the
     * touch helper and the debounced order save are set up, so the reorder subscription is made
     * just once per adapter build on this path.
     */
    private void setupRecyclerView() {
        if (adapter != null && binding.recyclerItems.getAdapter() != null && adapter instanceof AddEditWorkoutAdapter) {
            ((AddEditWorkoutAdapter) adapter).replaceWorkout((Workout) event);
        } else {
            binding.recyclerItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new AddEditWorkoutAdapter(this, (Workout) event, clientName, clientId, compactMode, copying, this);
            ((AddEditWorkoutAdapter) adapter).setReorderSubject(reorderSubject);
            binding.recyclerItems.setAdapter(adapter);
            // Keeps up to 16 offscreen rows bound instead of rebinding them when they scroll back
            // in.
            binding.recyclerItems.setItemViewCacheSize(16);

            attachItemTouchHelper();
            // Each drag step emits to reorderSubject, and debounce passes a value only after 500
            // ms without another. Three quick moves within that window therefore cause a single
            // order save with the final order.
            reorderSubject.debounce(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NotNull Integer integer) {
                            // Flattens the routine into one ordered list of exercise pairs, which
                            // is the order sent to the server.
                            if (event instanceof Workout) {
                                ArrayList<ExercisePair> exercisePairs = new ArrayList<>();
                                for (ExerciseGroup exerciseGroup : ((Workout) event).getRoutine()) {
                                    if (exerciseGroup.getExercise_ids() != null) {
                                        exercisePairs.addAll(exerciseGroup.getExercise_ids());
                                    } else if (exerciseGroup.getTypeEnum().equals(ExerciseGroup.TypeEnum.HEADING) && exerciseGroup.getExercise_ids() == null) {
                                        exerciseGroup.setExercise_ids(new ArrayList<>(Collections.singleton(new ExercisePair("heading", exerciseGroup.getId()))));
                                        exercisePairs.addAll(exerciseGroup.getExercise_ids());
                                    }
                                }
                                // The progress dialog stays up during the order save. Any answer
                                // hides it; a refused one is handled as a failed save.
                                if (pDialog != null && !pDialog.isShowing()) {
                                    pDialog.show();
                                }
                                ((AddEditWorkoutViewModel) viewModel)
                                        .updateWorkoutOrder(user, event.getEvent_id(), exercisePairs)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SingleObserver<ApiResponse<Workout>>() {
                                            @Override
                                            public void onSubscribe(@NotNull Disposable d) {
                                            }

                                            @Override
                                            public void onSuccess(@NotNull ApiResponse<Workout> workoutApiResponse) {
                                                // Only success "1" replaces the event with the
                                                // server's copy. Any other answer goes to onError.
                                                if (workoutApiResponse.getSuccess().equals("1")) {
                                                    event = workoutApiResponse.getData();
                                                    updateUI();
                                                    if (pDialog != null && pDialog.isShowing()) {
                                                        pDialog.dismiss();
                                                    }
                                                } else onError(new IllegalStateException(workoutApiResponse.getMessage()));
                                            }

                                            @Override
                                            public void onError(@NotNull Throwable e) {
                                                Utils.showSnackbar(context, getString(R.string.something_went_wrong));
                                                // Reloads the workout so the list goes back to the
                                                // order the server holds.
                                                refresh();
                                                if (pDialog != null && pDialog.isShowing()) {
                                                    pDialog.dismiss();
                                                }
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            // An error from the debounced stream itself only shows a message. No
                            // order is sent for it.
                            Utils.showSnackbar(context, getString(R.string.something_went_wrong));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private void resetAdapter() {
        // Builds a new adapter so the current compactMode, which the adapter takes only in its
        // constructor, is applied. The ItemTouchHelper stays attached to the RecyclerView, and
        // onMove reads the adapter field, so dragging keeps working with the new adapter.
        binding.recyclerItems.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AddEditWorkoutAdapter(this, (Workout) event, clientName, clientId, compactMode, copying, this);
        ((AddEditWorkoutAdapter) adapter).setReorderSubject(reorderSubject);
        binding.recyclerItems.setAdapter(adapter);
        binding.recyclerItems.setItemViewCacheSize(8);
    }

    private void attachItemTouchHelper() {
        // Rows can be dragged in all four directions and swiped only toward START. Header and
        // footer rows are excluded below.
        ItemTouchHelper.SimpleCallback touchHelperCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                ItemTouchHelper.START | ItemTouchHelper.END, ItemTouchHelper.START) {
            @Override
            public int interpolateOutOfBoundsScroll(@NonNull RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
                // Passing twice the elapsed time makes the edge auto-scroll reach full speed in
                // half the usual time while dragging.
                return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll * 2);
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The header and footer rows return 0, so they can never be swiped away.
                if (viewHolder instanceof AddEditFooterViewHolder || viewHolder instanceof AddEditWorkoutAdapter.AddEditWorkoutHeaderViewHolder)
                    return 0;

                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public int getDragDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The header and footer rows cannot be picked up for dragging either.
                if (viewHolder instanceof AddEditFooterViewHolder || viewHolder instanceof AddEditWorkoutAdapter.AddEditWorkoutHeaderViewHolder)
                    return 0;
                return super.getDragDirs(recyclerView, viewHolder);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // A row cannot be dropped onto the header or footer, so those rows stay first and
                // last.
                if (target instanceof AddEditWorkoutAdapter.AddEditWorkoutHeaderViewHolder || target instanceof AddEditFooterViewHolder)
                    return false;
                int pos1 = viewHolder.getAbsoluteAdapterPosition();
                int pos2 = target.getAbsoluteAdapterPosition();
                if (adapter != null && adapter instanceof AddEditWorkoutAdapter) {
                    ((AddEditWorkoutAdapter) adapter).onItemMove(pos1, pos2);
                    // The emitted value is not read. The emission only starts or restarts the 500
                    // ms debounce before the order save.
                    reorderSubject.onNext(1);
                    return true;
                } else return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                onExerciseSwiped(viewHolder);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerItems);
    }

    @Override
    protected void updateUI() {
        // Only a Workout is pushed into the adapter, and anything else leaves the list as it is.
        if (event instanceof Workout) {
            ((AddEditWorkoutAdapter) adapter).replaceWorkout((Workout) event);
        }
    }

    private void refresh() {
        // Asks the view model to reload the workout. The result arrives through the getEvent
        // observer set in setViewModel, which calls updateUI.
        if (event != null && user != null) {
            ((AddEditWorkoutViewModel) viewModel).getWorkout(event.getEvent_id(), user);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based. Month 2 and day 7 become the parts "03" and "07", each
        // zero-padded to two digits after the year.
        monthOfYear = monthOfYear + 1;
        String month = monthOfYear + "", day = dayOfMonth + "";
        String todate = year + "-" + (monthOfYear < 10 ? "0" + month : month) + "-" + (dayOfMonth < 10 ? "0" + day : day);
        // The date is formatted before this check, but it is stored and sent only when an event
        // exists.
        if (event == null) return;
        ((Workout) event).setDate(todate);

        // Same create-or-update choice as the other detail paths. Without an id and with the view
        // model busy, the date is stored locally but not sent.
        if (event.getEvent_id() == null && !viewModel.isWorking()) {
            ((AddEditWorkoutViewModel) viewModel)
                    .createWorkout(user, "", todate, null, null, clientId, isFavorite ? 1 : 0, null, imageWidth, imageHeight);
        } else if (event.getEvent_id() != null) {
            ((AddEditWorkoutViewModel) viewModel)
                    .updateWorkout(user, event.getEvent_id(), null, todate, null, null, thumbnail, imageWidth, imageHeight);
        }
        // Row 0 is the header row, which shows the date, so only it is redrawn.
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onSupersetDoneClicked(ArrayList<ExercisePair> supersetList) {
        ((AddEditWorkoutViewModel) viewModel).createSuperset(user, supersetList);
    }

    @Override
    public void onRemoveSupersetClicked(ExerciseGroup item, int position) {
        if (event instanceof Workout)
            ((AddEditWorkoutViewModel) viewModel).splitSuperset(user, item.getColor(), ((Workout) event).getWorkout_id());
    }

    @Override
    public void onSupersetNumberClicked(ExerciseGroup item, int position) {
        // Builds a numeric text field padded inside a layout to use as the dialog body.
        final EditText editText = new EditText(context);
        LinearLayout layout = new LinearLayout(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setPadding(25, 5, 25, 5);
        layout.setLayoutParams(lp);
        editText.setLayoutParams(lp);
        layout.addView(editText);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.supersets))
                .setMessage("Enter the number of supersets:")
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (event instanceof Workout) {
                        // The count is stored on the group's first exercise, found in the
                        // workout's map for the pair's type under the pair's id.
                        ExercisePair exercisePair = item.getExercise_ids().get(0);
                        Exercise exercise = ((Workout) event).getMap(exercisePair.getType()).get(exercisePair.getId());
                        setNumberOfSupersets(exercise, editText.getText().toString().trim());
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
        // Gives the dialog window a rounded white background. getWindow is valid here because
        // create() has already run.
        alertDialog.getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.rounded_corners_background_white));
        alertDialog.show();
    }

    /**
     * Sends the count as typed text. A pair missing from the map gives a null exercise, and that
     * or an empty entry sends nothing.
     */
    private void setNumberOfSupersets(Exercise exercise, String sets) {
        Log.d(TAG, "setNumberOfSupersets: " + exercise + " " + sets);
        if (exercise == null) return;
        if (sets == null || sets.isEmpty()) return;
        ((AddEditWorkoutViewModel) viewModel).assignExerciseSets(user, exercise, sets);
    }

    @Override
    public void onExerciseClicked(Exercise item, int pos1, int pos2) {
        // The second position is handed to the edit dialog as its history position.
        callEditExerciseDialog(item, pos2);
    }

    @Override
    public void onHeaderClicked(int position, boolean isNew) {
        final EditText editText = new EditText(context);
        LinearLayout layout = new LinearLayout(context);
        List<ExerciseGroup> routine = ((Workout) event).getRoutine();
        if (!isNew) editText.setText(routine.get(position).getHeading());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setPadding(25, 5, 25, 5);
        layout.setLayoutParams(lp);
        editText.setLayoutParams(lp);
        layout.addView(editText);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.heading)
                .setMessage(getString(isNew ? R.string.create_heading : R.string.edit_heading))
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (isNew) {
                        // The heading is attached to the workout id, or to the event id when the
                        // workout id is null.
                        String id = ((Workout) event).getWorkout_id() == null ? event.getEvent_id() : ((Workout) event).getWorkout_id();
                        // The number sent is 2 plus the count of existing headings, so a routine
                        // with three headings sends 5.
                        int i = 2;
                        for (ExerciseGroup exerciseGroup : routine) {
                            if (exerciseGroup.getTypeEnum() == ExerciseGroup.TypeEnum.HEADING)
                                i++;
                        }
                        ((AddEditWorkoutViewModel) viewModel)
                                .createRoutineHeading(user, editText.getText().toString(), id, i)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<ApiResponse<ExerciseHeadingHolder>>() {
                                    @Override
                                    public void onSubscribe(@NotNull Disposable d) {
                                    }

                                    @Override
                                    public void onSuccess(@NotNull ApiResponse<ExerciseHeadingHolder> headerResponse) {
                                        // Only success "1" shows the message and reloads. Any
                                        // other answer just closes the dialog.
                                        if (headerResponse.getSuccess().equals("1")) {
                                            Utils.showSnackbar(context, getString(R.string.exercise_header_created));
                                            refresh();
                                        }
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(@NotNull Throwable e) {
                                        Utils.showSnackbar(context, getString(R.string.something_went_wrong));
                                        refresh();
                                        dialog.dismiss();
                                    }
                                });
                    } else
                        ((AddEditWorkoutViewModel) viewModel)
                                .editRoutineHeading(user, routine.get(position).getId(), editText.getText().toString())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<ApiResponse<ExerciseHeadingHolder>>() {
                                    @Override
                                    public void onSubscribe(@NotNull Disposable d) {
                                    }

                                    @Override
                                    public void onSuccess(@NotNull ApiResponse<ExerciseHeadingHolder> headerResponse) {
                                        if (headerResponse.getSuccess().equals("1")) {
                                            Utils.showSnackbar(context, getString(R.string.exercise_header_changed));
                                            refresh();
                                        }
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(@NotNull Throwable e) {
                                        Utils.showSnackbar(context, getString(R.string.something_went_wrong));
                                        refresh();
                                        dialog.dismiss();
                                    }
                                });
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
        alertDialog.getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.rounded_corners_background_white));
        alertDialog.show();
    }

    @Override
    public void onHistoryClicked(Exercise exercise) {
        // Opens nothing unless the exercise has a database id, which is what the progress graph is
        // keyed by.
        if (event == null || exercise == null || exercise.getExercise_db_id() == null)
            return;

        Intent openProgress = new Intent(this, AssessmentExerciseProgressGraphActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_detail", user);
        bundle.putString("client_id", event.getClient_id());
        bundle.putString("client_name", clientName);
        // The id is passed as a string under "exerciseId". The client id comes from the event, not
        // from the launch extra.
        bundle.putString("exerciseId", exercise.getExercise_db_id().toString());
        openProgress.putExtras(bundle);
        startActivity(openProgress);
    }

    /**
     * Opens the exercise picker. Add mode sends the event and a null list under request code 88.
     * Replace mode sends the stored list and exerciseToReplace under 98. onActivityResult handles
     * both answers.
     */
    private void gotoNextActivityForExerciseList(ExercisesList exerciseList, boolean add) {
        if (add) {
            Log.d(TAG, "new exercise");
            Intent intent = new Intent(this, ExerciseListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            bundle.putParcelable("event", event);
            bundle.putParcelable("exercise_list", null);
            intent.putExtras(bundle);
            startActivityForResult(intent, 88);
        } else {
            Log.d(TAG, " edit exercise");
            Intent intent = new Intent(this, ExerciseListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            bundle.putParcelable("exercise_list", exerciseList);
            bundle.putParcelable("exercise_to_replace", exerciseToReplace);
            intent.putExtras(bundle);
            startActivityForResult(intent, 98);
        }
    }

    /**
     * Sends one field of one set to the server. type selects the field, and its meaning depends on
     * the set's own type. Offline, a short message is shown and nothing is sent.
     */
    private void saveExerciseDetails(Exercise exercise, Integer set_pos, Integer type) {
        if (!internetConnectionDetector.isConnectingToInternet()) {
            Utils.showSnackbarShort(context, getString(R.string.no_internet_connection));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // set_pos must be a valid index into the set data. The set's id, as a string, is what the
        // update targets.
        String id = String.valueOf(exercise.getSet_data().get(set_pos).getId());
        // Type 1 sends update[assigned_weight] for a set of type "exercise", but
        // update[assigned_distance] for any other set type.
        if (exercise.getSet_data().get(set_pos).getType().equals("exercise")) {
            switch (type) {
                case 0: //reps
                    map.put("update[assigned_reps]", exercise.getSet_data().get(set_pos).getAssigned().getReps());
                    break;
                case 1: //weight
                    map.put("update[assigned_weight]", exercise.getSet_data().get(set_pos).getAssigned().getWeight());
                    break;
                case 2: //time
                    map.put("update[assigned_time]", exercise.getSet_data().get(set_pos).getAssigned().getTime());
                    break;
                case 3: //rest
                    map.put("update[assigned_rest]", exercise.getSet_data().get(set_pos).getAssigned().getRest());
                    break;
                case 4: //notes
                    map.put("update[assigned_notes]", exercise.getSet_data().get(set_pos).getAssigned().getNotes());
                    break;
                case 5: //reps upper limit
                    map.put("update[assigned_reps_upper_limit]", exercise.getSet_data().get(set_pos).getAssigned().getRepsUpperLimit());
                    break;
                // Codes 100 to 102 set the amrap and rep_range flags together and read no set
                // value, so at most one of the two flags is 1.
                case 100: //neither amrap nor rep range
                    map.put("update[amrap]", "0");
                    map.put("update[rep_range]", "0");
                    break;
                case 101: //rep range
                    map.put("update[amrap]", "0");
                    map.put("update[rep_range]", "1");
                    break;
                case 102: //amrap
                    map.put("update[amrap]", "1");
                    map.put("update[rep_range]", "0");
                    break;
                default:
                    // A code not in this table throws instead of sending an empty update.
                    throw new IllegalStateException("Unexpected value: " + type);
            }
        } else {
            switch (type) {
                case 0:
                    map.put("update[assigned_time]", exercise.getSet_data().get(set_pos).getAssigned().getTime());
                    break;
                case 1:
                    map.put("update[assigned_distance]", exercise.getSet_data().get(set_pos).getAssigned().getDistance());
                    break;
                case 2:
                    map.put("update[assigned_resistance]", exercise.getSet_data().get(set_pos).getAssigned().getResistance());
                    break;
                case 3:
                    map.put("update[assigned_incline]", exercise.getSet_data().get(set_pos).getAssigned().getIncline());
                    break;
                case 4:
                    map.put("update[assigned_rest]", exercise.getSet_data().get(set_pos).getAssigned().getRest());
                    break;
                case 5:
                    map.put("update[assigned_notes]", exercise.getSet_data().get(set_pos).getAssigned().getNotes());
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + type);
            }
        }
        ((AddEditWorkoutViewModel) viewModel).updateExerciseSet(user, exercise.getType(), id, event.getEvent_id(), map, false);
    }

    @Override
    public void onExerciseSwiped(@NotNull RecyclerView.ViewHolder viewHolder) {
        if (event == null) return;
        int position = viewHolder.getAbsoluteAdapterPosition() - 1;
        List<ExerciseGroup> routine = ((Workout) event).getRoutine();
        // An out-of-range position, such as the header, or a missing routine leaves the swipe with
        // no dialog.
        if (routine == null || position < 0 || position >= routine.size()) return;
        ExerciseGroup exerciseGroup = ((Workout) event).getRoutine().get(position);
        // A superset gets its own warning text, and every other group gets the general delete
        // question.
        String message = getString(exerciseGroup.getTypeEnum() == ExerciseGroup.TypeEnum.SUPERSET ? R.string.message_super_set : R.string.are_you_sure_delete);
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.alert))
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (event == null) {
                        dialog.dismiss();
                        return;
                    }
                    // Each group type has its own delete call. A superset is deleted by color
                    // within the event, a heading by its group id, and anything else through its
                    // first exercise.
                    if (exerciseGroup.getTypeEnum() == ExerciseGroup.TypeEnum.SUPERSET) {
                        ((AddEditWorkoutViewModel) viewModel).deleteSuperset(user, event.getEvent_id(), exerciseGroup.getColor());
                    } else if (exerciseGroup.getTypeEnum() == ExerciseGroup.TypeEnum.HEADING) {
                        ((AddEditWorkoutViewModel) viewModel).removeRoutineHeading(user, exerciseGroup.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<ApiResponse<ExerciseHeadingHolder>>() {
                                    @Override
                                    public void onSubscribe(@NotNull Disposable d) {
                                    }

                                    @Override
                                    public void onSuccess(@NotNull ApiResponse<ExerciseHeadingHolder> headerResponse) {
                                        // Only success "1" shows the message and reloads. Other
                                        // answers leave the list as it is.
                                        if (headerResponse.getSuccess().equals("1")) {
                                            Utils.showSnackbar(context, getString(R.string.exercise_header_deleted));
                                            refresh();
                                        }
                                    }

                                    @Override
                                    public void onError(@NotNull Throwable e) {
                                        Utils.showSnackbar(context, getString(R.string.something_went_wrong));
                                        refresh();
                                    }
                                });
                    } else {
                        String exerciseId = exerciseGroup.getExercise_ids().get(0).getId();
                        String type = exerciseGroup.getExercise_ids().get(0).getType();
                        // The exercise is found in the workout's map for the first pair's type and
                        // id.
                        Exercise exercise = ((Workout) event).getMap(type).get(exerciseId);
                        if (exercise != null)
                            ((AddEditWorkoutViewModel) viewModel).deleteExercise(user, exercise);
                        ((AddEditWorkoutAdapter) adapter).removeExercise(viewHolder.getAbsoluteAdapterPosition() - 1);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    // Cancelling, or dismissing the dialog by back or outside tap, reloads the
                    // workout so the swiped row is drawn again.
                    refresh();
                })
                .setOnCancelListener(dialog -> refresh())
                .create()
                .show();
    }

    @Override
    public void onDemoClicked(Exercise exercise) {
        if (exercise == null) return;
        String youtube = exercise.getYoutube_id();
        // A missing or empty video id leaves the screen unchanged.
        if (youtube == null || youtube.isEmpty()) return;
        YouTubeVideoFragment fragment = YouTubeVideoFragment.newInstance(youtube);
        // Adds the player to the back stack, so back closes the video before leaving the screen.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ytPlayerFragment, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void callEditExerciseDialog(Exercise exercise, int posForHistory) {
        // Clearing the replace target here means only a name tap inside this dialog can start a
        // replace.
        exerciseToReplace = null;
        editedExercise = exercise;
        editExerciseDialog = new EditExerciseDialogFragment().newInstance(exercise, user, compactMode, posForHistory);
        editExerciseDialog.show(getSupportFragmentManager(), "EditExerciseDialog");
    }

    @Override
    public void onNameClicked() {
        // Needs callEditExerciseDialog to have run first, since it closes that dialog and marks
        // the exercise it showed as the one to replace.
        editExerciseDialog.dismiss();
        exerciseToReplace = editedExercise;
        gotoNextActivityForExerciseList(exercisesList, false);
    }

    /**
     * Writes the value into the set (every set when bulk) and sends each through
     * saveExerciseDetails. A field without a type code there is not sent.
     */
    @Override
    public void saveDetails(Exercise edited, Integer position, String fieldType, String value,
                            Boolean isAssigned, Boolean shouldRefresh, Boolean shouldTriggerBulk) {
        // Suppose a set of 3, position 1 and field "weight" on an "exercise" exercise. That gives
        // code 1 and one request for set 1, while bulk sends three requests, one per set.
        Integer type = fieldTypeCode(edited.getType(), fieldType);
        if (type == null || position == null) return;
        for (int i = 0; i < edited.getSet_data().size(); i++) {
            // Without bulk, only the set at position is written. A null bulk flag counts as false.
            if (i != position && !Boolean.TRUE.equals(shouldTriggerBulk)) continue;
            edited.getSet_data().get(i).getAssigned().setValue(fieldType, value);
            saveExerciseDetails(edited, i, type);
        }
    }

    /** The type code saveExerciseDetails takes for a field key of an exercise of this type. */
    private static Integer fieldTypeCode(String exerciseType, String fieldType) {
        // Maps a field key to its index in the list for the exercise's type. "incline" on a
        // non-"exercise" type gives 3, and a key in neither list, such as "amrap", gives null.
        List<String> fields = "exercise".equals(exerciseType)
                ? Arrays.asList("reps", "weight", "time", "rest", "notes", "reps_upper_limit")
                : Arrays.asList("time", "distance", "resistance", "incline", "rest", "notes");
        // "rep_range" on an "exercise" exercise is sent under code 0, the reps entry.
        if ("exercise".equals(exerciseType) && "rep_range".equals(fieldType)) return 0;
        int code = fields.indexOf(fieldType);
        return code < 0 ? null : code;
    }

    @Override
    public void historyClicked() {
        // Opens history for the exercise the edit dialog was showing.
        onHistoryClicked(editedExercise);
    }

    @Override
    public void callEditFieldsDialogFragment() {
        // The edit-exercise dialog opens the fields dialog itself.
    }

    @Override
    public void refreshSetCountData() {
        // A changed set count is picked up by reloading the whole workout.
        refresh();
    }

    @Override
    public void onVideoCommentClick(String s) {

    }

    @Override
    public void onAutofillClicked(Exercise exercise, int posForHistory) {

    }

    @Override
    public void openThumbnailFragment() {
        // In add mode the image fragment opens empty. In edit mode it gets the event. Uploaded
        // values come back through the ImageUploadViewModel observers registered in onCreate.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (addOrEdit.equals("add"))
            ft.replace(R.id.addEditImageFragment, new ImageUploadFragment().newInstance())
                    .addToBackStack(null)
                    .commit();
        else
            ft.replace(R.id.addEditImageFragment, new ImageUploadFragment().newInstance(event))
                    .addToBackStack(null)
                    .commit();
    }

    @Override
    public void onCompleteChecked(Exercise exercise, int adapterPosition, boolean isChecked) {

    }

    @Override
    public void onSetStatus(Exercise exercise, int calledFrom, boolean scrollNext) {

    }

    @Override
    public void setCompactMode(boolean compactMode) {
        // Without an event id, compact mode is a local setting only. Otherwise the server decides:
        // on success its stored compact_mode is used, and on any other answer the requested value
        // is kept. A failed request keeps the current mode.
        if (event.getEvent_id() == null) {
            this.compactMode = compactMode;
            // The new mode shows only after the adapter is rebuilt.
            resetAdapter();
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        } else {
            if (pDialog != null && !pDialog.isShowing()) pDialog.show();
            // While the progress dialog is up, the request goes through the base view model with
            // the event id.
            viewModel.setWorkoutCompact(user, compactMode, event.getEvent_id())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ApiResponse<Workout>>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NotNull ApiResponse<Workout> workoutApiResponse) {
                            // Only a successful answer with data replaces the event.
                            if (workoutApiResponse.getSuccess().equals("1") && workoutApiResponse.getData() != null) {
                                event = workoutApiResponse.getData();
                                // Integer.valueOf(1).equals treats a null compact_mode as off.
                                AddEditWorkoutActivity.this.compactMode = Integer.valueOf(1).equals(((Workout) event).getCompact_mode());
                            } else AddEditWorkoutActivity.this.compactMode = compactMode;
                            resetAdapter();
                            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            // The switch goes back to the mode the list still shows.
                            Utils.showSnackbar(context, getString(R.string.something_went_wrong));
                            // The adapter is rebuilt with the unchanged compactMode.
                            resetAdapter();
                            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onUploadVideoClick(Exercise exercise, int adapterPosition) {

    }

    @Override
    public void onAdditionalClientsPressed() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_detail", user);
        bundle.putString("client_id", event.getClient_id());
        bundle.putString("from", "event");
        WorkoutAddClientsFragment workoutAddClientsFragment = WorkoutAddClientsFragment.newInstance(user);
        // These arguments go to the fragment after newInstance builds it.
        workoutAddClientsFragment.setArguments(bundle);
        if (binding != null) binding.recyclerItems.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, workoutAddClientsFragment).addToBackStack(null).commit();
    }

    @Override
    protected void deleteEvent() {
        int msg = R.string.delete_workout_string;
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.alert))
                .setMessage(getString(msg))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (user != null) {
                        if (event != null && event.getEvent_id() != null) {
                            ((AddEditWorkoutViewModel) viewModel).deleteWorkouts(user, Collections.singletonList(event.getEvent_id()));
                        }
                    }
                    setResult(-1000);
                    finish();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
    }

    @Override
    public void onUpdatePressed(int keepPdf, int keepImages, int isArchive, String shareLink, ArrayList<ListDashboard.ListDashboard_Detail> images, String folderId, String eventIcon, String eventLink, String eventName, String eventLinkName) {
        // Sends the extra options together with the event's id, type and current date.
        viewModel.applyAdditionalOptions(user, event.getEvent_id(), event.getEventType(), images, shareLink, folderId, eventIcon, isArchive, event.getDate(), eventLink, eventName, eventLinkName, keepPdf, keepImages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Object>>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // The subscription joins the base class's disposable container.
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse<Object> apiResponse) {
                        // An answer other than "1" takes the same path as a failed request.
                        if (!"1".equals(apiResponse.getSuccess())) {
                            onError(new IllegalStateException(apiResponse.getMessage()));
                            return;
                        }
                        View v = getCurrentFocus();
                        if (v != null) v.clearFocus();
                        // When registerInteraction returns true, the feedback flow is shown first
                        // and finish runs as its callback. Otherwise the screen closes at once.
                        if (ReviewsUtil.registerInteraction())
                            ReviewsUtil.launchFeedbackFlow(getSupportFragmentManager(), () -> finish());
                        else finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        View v = getCurrentFocus();
                        if (v != null) v.clearFocus();
                        // The screen stays open so the trainer sees the options were not saved.
                        Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                    }
                });
    }

    @Override
    public void onGeneralDetailChanged(String title, String description, String trainer_note) {
        if (event == null) return;
        if (!internetConnectionDetector.isConnectingToInternet()) return;

        // Without an id, the workout is created only when the view model is idle and at least one
        // text is given, and the date is sent as "". With an id, the date is sent as null.
        if (event.getEvent_id() == null && !viewModel.isWorking()) {
            if (Utils.allNullOrEmpty(title, description, trainer_note)) return;
            ((AddEditWorkoutViewModel) viewModel)
                    .createWorkout(user, title, "", description, trainer_note, clientId, isFavorite ? 1 : 0, thumbnail, imageWidth, imageHeight);
        } else if (event.getEvent_id() != null) {
            ((AddEditWorkoutViewModel) viewModel)
                    .updateWorkout(user, event.getEvent_id(), title, null, description, trainer_note, thumbnail, imageWidth, imageHeight);
        }
    }

    @Override
    public void onLinkButtonClicked(String link) {
        // A null link is ignored. Anything else goes to the base attemptToOpen.
        if (link != null) attemptToOpen(link);
    }

    @Override
    public void onAdapterItemClicked(View view) {
        internetConnectionDetector.isConnectingToInternet();
        // Focus is cleared first so a field being typed in loses focus before the action runs.
        View v = getCurrentFocus();
        if (v != null) v.clearFocus();
        switch (view.getId()) {
            case R.id.btnAddItem:
                // A new workout with no id yet, and no save in progress, must be named before
                // exercises are added.
                if (addOrEdit.equals("add") && event != null && event.getEvent_id() == null && !viewModel.isWorking()) {
                    Utils.showSnackbarShort(context, getString(R.string.please_enter_workout_name_first));
                } else {
                    // While a save is running, a spinner shows until the view model's worker
                    // subject emits. Then the picker opens only if an event id exists, and the
                    // observer disposes itself after that first value.
                    if (viewModel.isWorking()) {
                        showProgress();
                        viewModel.getWorkerSubject()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableObserver<Integer>() {
                                    @Override
                                    public void onNext(@NotNull Integer integer) {
                                        hideProgress();
                                        if (event != null && event.getEvent_id() != null)
                                            gotoNextActivityForExerciseList(exercisesList, true);
                                        dispose();
                                    }

                                    @Override
                                    public void onError(@NotNull Throwable e) {
                                        hideProgress();
                                        dispose();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        gotoNextActivityForExerciseList(exercisesList, true);
                    }
                }
                break;
            case R.id.btnAddHeader:
                // -1 is never read, because a new heading does not use the position.
                onHeaderClicked(-1, true);
                break;
            case R.id.btnSuperset:
                ((AddEditWorkoutAdapter) adapter).toggleSupersetActions();
                break;
            case R.id.btnDelete:
                deleteEvent();
                break;
            // Both the calendar button and the date field open the picker. The date returns
            // through onDateSet.
            case R.id.btnCalendar:
            case R.id.etEventDate:
                pickDate();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 88 && data != null) {
                ExercisesList.ExerciseDetail exerciseDetail = data.getParcelableExtra("exercise_detail");
                exercisesList = data.getParcelableExtra("exercise_list");
                // The event comes back from the picker, which received it in add mode, and
                // replaces the current one.
                event = data.getParcelableExtra("event");
                if (event != null && exerciseDetail != null) {
                    if (!internetConnectionDetector.isConnectingToInternet()) {
                        Utils.showSnackbarShort(context, getString(R.string.no_internet_connection));
                        return;
                    }
                    ((AddEditWorkoutViewModel) viewModel).addExerciseToWorkout(user, Integer.valueOf(exerciseDetail.getExerciseID()), event.getEvent_id())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(newExerciseObserver);
                    ((AddEditWorkoutViewModel) viewModel).getWorkout(event.getEvent_id(), user);
                }
            } else if (requestCode == 98 && data != null) {
                ExercisesList.ExerciseDetail exerciseDetail = data.getParcelableExtra("exercise_detail");
                exercisesList = data.getParcelableExtra("exercise_list");
                exerciseToReplace = data.getParcelableExtra("exercise_to_replace");
                // Both the new choice and the exercise it replaces must come back, or nothing is
                // sent.
                if (exerciseDetail == null || exerciseToReplace == null) return;
                if (!internetConnectionDetector.isConnectingToInternet()) {
                    Utils.showSnackbarShort(context, getString(R.string.no_internet_connection));
                } else {
                    try {
                        // Both ids must parse as integers. A non-numeric id shows a message and
                        // nothing is swapped.
                        int current = Integer.parseInt(exerciseDetail.getExerciseID());
                        int replaced = Integer.parseInt(exerciseToReplace.getExercise_id());
                        ((AddEditWorkoutViewModel) viewModel).swapAssignedExercise(user, current, replaced, exerciseToReplace.getType())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(newExerciseObserver);
                    } catch (NumberFormatException e) {
                        Utils.showSnackbarShort(this, getString(R.string.something_went_wrong));
                    }
                }
            }
        }
    }

    /**
     * Handles both adding and swapping an exercise. Every answer reloads the workout, and a
     * successful one with data opens the edit dialog for the returned exercise at history position
     * 0.
     */
    private SingleObserver<ApiResponse<ExerciseHolder>> newExerciseObserver = new SingleObserver<ApiResponse<ExerciseHolder>>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // The subscription joins the base class's disposable container.
            disposable.add(d);
        }

        @Override
        public void onSuccess(@NonNull ApiResponse<ExerciseHolder> exerciseApiResponse) {
            refresh();
            if (exerciseApiResponse.getSuccess().equals("1")) {
                if (exerciseApiResponse.getData() != null) {
                    Exercise exercise = exerciseApiResponse.getData().getExercise();
                    callEditExerciseDialog(exercise, 0);
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Only logs the error. The following refresh puts the list back in line with the
            // server.
            Log.e(Utils.TAG(context), "onError: ", e);
            refresh();
        }
    };

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before the base teardown.
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        super.onDestroy();
    }
}
