/*
 * Sends the workout editor's create, edit, delete and superset requests to the backend and reports
 * the outcome to an AddWorkoutPresenter. Each public method builds its request fields, calls a
 * NetworkService endpoint, runs the call on the application's default scheduler and delivers
 * results on the Android main thread. A response whose success field equals "1" goes to a
 * presenter success callback, and other responses mostly go to an error callback. The private
 * helpers flatten bracketed strings, exercise models and client lists into maps with indexed or
 * numbered keys. No state is kept between calls, and transport failures always reach the presenter
 * as the generic something_went_wrong text.
 */
package com.evberio.fitsw.interactors;

import android.content.Context;
import android.util.Log;

import com.evberio.fitsw.R;
import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.model.AddExercise;
import com.evberio.fitsw.model.AddMultipleDetail;
import com.evberio.fitsw.model.AddWorkout;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.Item_Add_Mutiple;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.ViewDetailItems;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.presenters.AddWorkoutPresenter;
import com.evberio.fitsw.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Has no fields, so every request's data lives only in the parameters and locals of one call, and
 * calls do not depend on any order.
 */
public class GetAddMultipleInteractor implements IGetAddMultipleInteractor {


    /**
     * Sends superset changes for a workout to the "account" service. The four bracketed strings
     * are spread into one form map as indexed array fields. A delivered response is only logged,
     * and the presenter hears from this call only through onError.
     */
    @Override
    public void callWebServiceToAddSupersetFromBackground(final AddWorkoutPresenter add_workout_presenter, User userObj, String workoutId, String clientId, String supersetNumber
            , String exerciseOrFoodIds, String routineTypes, String supersetValues, String supersetSetValues, final Context context) {
        // The application object is looked up from the context for each call to get the background
        // scheduler used in subscribeOn below.
        FitswApplication application = FitswApplication.get(context);

        // The nested calls run innermost first and all write into the same map: the exercise or
        // food ids, then the routine types, then the superset values, then the superset sets. The
        // key prefixes differ, so no entry overwrites another. For example, ids "[3,8]" and types
        // "[a,b]" give exerciseOrFoodIDArray[0]=3, exerciseOrFoodIDArray[1]=8,
        // routineTypeArray[0]=a and routineTypeArray[1]=b.
        HashMap value = createStringForsupersetSetArray(supersetSetValues, createStringForsupersetValueArray(supersetValues, createStringForroutineTypeArray(routineTypes, createStringForexerciseOrFoodIDArray(exerciseOrFoodIds, new HashMap<>()))));

        // Email and access token come from the logged-in user's data object. The literals "1" and
        // "android" follow the request fields, in the order the account service method declares.
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to the main thread so the presenter can update the UI.
        NetworkService.Factory.create("account").addSupersetInBackground(userObj.getDataNoArray().getEmail(),
                userObj.getDataNoArray().getAccessToken(), workoutId, clientId, supersetNumber, value
                , "1", "android")

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<AddWorkout>() {
                    @Override
                    public void onNext(AddWorkout value) {


                        // Logs only the success flag of the response.
                        Log.e("Add Superset", "value is list:" + value.getSuccess());

                        value.getSuccess().equals("1");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The presenter receives only the generic resource text. The Throwable
                        // itself is written to the log and not passed on.
                        add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");
                    }
                });

    }

    /**
     * Asks the "account" service to unbind a superset, identified by workout, client, superset
     * number and set id. As with adding a superset, a delivered response is only logged and the
     * presenter hears only of failures.
     */
    @Override
    public void callWebServiceToUnboundSupersetFromBackground(final AddWorkoutPresenter add_workout_presenter, User userObj, String workoutId, String clientId, String supersetNumber
            , String supersetSetId, final Context context) {
        FitswApplication application = FitswApplication.get(context);

        NetworkService.Factory.create("account").unboundSupersetInBackground(userObj.getDataNoArray().getEmail(),
                userObj.getDataNoArray().getAccessToken(), workoutId, clientId, supersetNumber,  supersetSetId
                , "1", "android")

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<AddWorkout>() {
                    @Override
                    public void onNext(AddWorkout value) {


                        Log.e("Task Instructor", "value is list:" + value.getSuccess());

                        value.getSuccess().equals("1");
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");
                    }
                });

    }

    /**
     * Saves a workout as published or draft, with its schedule fields and any extra clients. A
     * response with success "1" calls onAddWorkOutAsPublishOrDraftSuccess, and any other value or
     * a transport error calls onError with the generic text.
     */
    @Override
    public void callWebserviceToRegisterWorkoutAsPublishOrDraft(final AddWorkoutPresenter add_workout_presenter, User userObj, String title,
                                                                String note, String longNote, String eventType, String display, String exists, String datepicker, String finishDatepicker,
                                                                String days, String showOwnSchedule, String alreadySch, String start_time, String end_time,
                                                                ArrayList<ListDashboard.ListDashboard_Detail> list_selected_client_detail, String recurrence, String edit_recur, String workout_date,
                                                                String workout_id, final Context context) {
        FitswApplication application = FitswApplication.get(context);

        // Converts the selected clients into additionalClients[i] entries, each holding that
        // client's JSON text.
        HashMap<String, String> value = createStringForClients(list_selected_client_detail);


        Log.i("GetAdd", "add multiline  api, shoOwnSchedule : " + showOwnSchedule + " alredySch " + alreadySch);

        NetworkService.Factory.create("account").addWorkoutAsPublishOrDraft(userObj.getDataNoArray().getEmail(),
                userObj.getDataNoArray().getAccessToken(), title, note, longNote, eventType, display, exists, datepicker, finishDatepicker,
                days, showOwnSchedule, alreadySch, start_time, end_time, value, recurrence, edit_recur, workout_date, workout_id
                , "1", "android")

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<AddWorkout>() {
                    @Override
                    public void onNext(AddWorkout value) {


                        Log.e("Task Instructor", "Workout Added Successfullt:");

                        // Only the exact string "1" counts as success. For example, "0" or "true"
                        // both fall through to onError.
                        if (value.getSuccess().equals("1")) {

                            // The success callback receives an empty message, so the presenter
                            // decides what to show.
                            add_workout_presenter.onAddWorkOutAsPublishOrDraftSuccess("");

                        } else {
                            add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");
                    }
                });

    }

    /**
     * Builds one form entry per client, keyed additionalClients[0], additionalClients[1] and so
     * on. Each value is a JSON object with clientIDNumber, email and name. An empty list yields an
     * empty map.
     */
    private HashMap<String, String> createStringForClients(ArrayList<ListDashboard.ListDashboard_Detail> list) {

        // A single JSONObject is reused. Each put replaces the previous client's three values, and
        // toString is taken inside the loop, so each map entry still captures only client i.
        JSONObject paramObject = new JSONObject();
        HashMap<String, String> hashMap3 = new HashMap<String, String>();
        try {

            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {

                    paramObject.put("clientIDNumber", "" + list.get(i).getClientIDNumber());
                    paramObject.put("email", "" + list.get(i).getClientUserID());
                    paramObject.put("name", "" + list.get(i).getClientDisplayName());

                    // For example, the second client becomes key "additionalClients[1]" with that
                    // client's id, user id and display name serialized at this moment.
                    hashMap3.put("additionalClients[" + i + "]", paramObject.toString());

                }
            }


        } catch (Exception e) {
            // Any exception from the list access or the JSON puts is printed and swallowed, and
            // the entries built before it are still returned. A null list therefore produces an
            // empty map, not a crash.
            e.printStackTrace();
        }

        Log.e("app", "Json Array : " + hashMap3.toString());
        return hashMap3;


    }


    /**
     * Creates a workout event for a client. On success, the presenter receives the new event id
     * from the response as text, which later calls can use as the workout or event id.
     */
    @Override
    public void callWebServiceToAddWorkoutInBackground(final AddWorkoutPresenter add_workout_presenter, User userObj, String workoutname,
                                                       String workoutdate, String work_start_time, String work_end_time,
                                                       String days, String clientId, final Context context) {
        FitswApplication application = FitswApplication.get(context);

        NetworkService.Factory.create("account").addWorkoutInBackground(userObj.getDataNoArray().getEmail(),
                userObj.getDataNoArray().getAccessToken(), workoutname, workoutdate, work_start_time, work_end_time,
                days, clientId
                , "1", "android")

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<AddWorkout>() {
                    @Override
                    public void onNext(AddWorkout value) {


                        Log.e("Workout ID", "value is list:" + value.getEventID());

                        if (value.getSuccess().equals("1")) {

                            // The event id is concatenated to a string, so a null id reaches the
                            // presenter as "null" rather than null.
                            add_workout_presenter.onAddWorkOutSuccess("" + value.getEventID());

                        } else {
                            add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");
                    }
                });

    }

    /**
     * Deletes one workout occurrence, identified by event id, client, original start date and
     * note. A success response shows the delete_workout string resource, and anything else shows
     * the generic error.
     */
    @Override
    public void callWebServiceToDeleteWorkoutInBackground(final AddWorkoutPresenter add_multiple_presenter, User userObj,
                                                          String eventId, String clientId, String original_start_date, String workout_note, final Context context) {
        FitswApplication application = FitswApplication.get(context);

        NetworkService.Factory.create("account").deleteWorkoutInBackground(userObj.getDataNoArray().getEmail(),

                userObj.getDataNoArray().getAccessToken(), eventId, clientId, original_start_date, workout_note
                , "1", "android")

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<AddWorkout>() {
                    @Override
                    public void onNext(AddWorkout value) {

                        Log.e("Task Instructor", "value is list:" + value.getSuccess());

                        if (value.getSuccess().equals("1")) {

                            // The confirmation text comes from resources, not from the response.
                            add_multiple_presenter.onDeleteWorkOutSuccess("" + context.getResources().getString(R.string.delete_workout));

                        } else {
                            add_multiple_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_multiple_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");
                    }
                });

    }

    /**
     * Adds or edits a strength or other exercise entry in an event through one endpoint. The
     * operation string is passed to the server, while firstTimeAdding only decides which presenter
     * callback runs on success.
     */
    @Override
    public void callWebServiceToAddExerciseInBackground(final AddWorkoutPresenter add_workout_presenter, User userObj, String eventId,
                                                        String routineType, String exerciseOrFoodId, String sets, String reps, String weights,
                                                        String time, String rest, String notes, String supersetNumber, String exerciseOrder, String distance, String incline, String resistance, String operation,
                                                        final Context context, String originalStartDate, final boolean firstTimeAdding) {
        FitswApplication application = FitswApplication.get(context);
        Log.d("===", "callWebservcieToAddExerciseInBackground operation " + operation);

        // Unlike most calls in this class, "1" sits right after the token and "android" comes just
        // before originalStartDate. The argument positions must follow the service method's
        // parameter order.
        NetworkService.Factory.create("account").addExerciseInBackground(userObj.getDataNoArray().getEmail(),

                userObj.getDataNoArray().getAccessToken(), "1", eventId, routineType, exerciseOrFoodId, sets, reps, weights, time, rest, notes, supersetNumber, exerciseOrder, distance, incline, resistance, operation
                , "android", originalStartDate)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<AddExercise>() {
                    @Override
                    public void onNext(AddExercise value) {

                        Log.e("===", "Exercise Added:" + value.getExerciseOrFoodID());

                        if (value.getSuccess().equals("1")) {
                            // If firstTimeAdding is true, onAddExerciseSuccess runs, and otherwise
                            // onEditExerciseSuccess runs. Both receive the exercise or food id
                            // echoed in the response.
                            if (firstTimeAdding)
                                add_workout_presenter.onAddExerciseSuccess("" + value.getExerciseOrFoodID());
                            else
                                add_workout_presenter.onEditExerciseSuccess("" + value.getExerciseOrFoodID());
                        } else {
                            add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));

                            Log.d("===", "callWebservcieToAddExerciseInBackground adding wrong");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                        Log.e("===", "callWebservcieToAddExerciseInBackground error");

                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");
                    }
                });


    }

    /**
     * Adds a cardio exercise entry, with distance, incline, resistance and the distance or time
     * after which rest applies. Every success response calls onAddExerciseSuccess, even for an
     * edit operation.
     */
    @Override
    public void callWebServcieToAddExerciseCardioInBackground(final AddWorkoutPresenter add_workout_presenter, User userObj,
                                                              String eventId, String exerciseOrFoodId, String routineType, String time,
                                                              String distance, String rest, String notes, String supersetNumber,
                                                              String exerciseOrder, String incline,
                                                              String resistance, String timeItWillRestAfter,
                                                              String distanceItWillRestAfter, String routineOrder, String operation, final Context context, String originalStartDate) {
        FitswApplication application = FitswApplication.get(context);

        NetworkService.Factory.create("account").addExerciseCardioInBackground(userObj.getDataNoArray().getEmail(),

                userObj.getDataNoArray().getAccessToken(), "1", eventId, exerciseOrFoodId, routineType, time,
                distance, rest, notes, supersetNumber, exerciseOrder, incline,
                resistance, timeItWillRestAfter, distanceItWillRestAfter, routineOrder, operation, "android", originalStartDate)


                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<AddExercise>() {
                    @Override
                    public void onNext(AddExercise value) {

                        Log.e("===", "Exercise Added:" + value.getExerciseOrFoodID());
                        // routineOrder is read inside the anonymous observer, which compiles only
                        // because the parameter is never reassigned.
                        Log.e("===", "routineOrder:" + routineOrder);

                        if (value.getSuccess().equals("1")) {

                            // Passes the id from the response as text, in the same way as the
                            // non-cardio add.
                            add_workout_presenter.onAddExerciseSuccess("" + value.getExerciseOrFoodID());

                            Log.e("===", "callWebservcieToAddExerciseInBackground cardio");
                        } else {
                            add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));

                            Log.e("===", "callWebservcieToAddExerciseInBackground cardio wrong");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");
                    }
                });


    }

    /**
     * Removes an exercise from an event. The request carries two pairs of lists: the ids and
     * routine types being deleted, and the ids and routine types that remain. As with superset
     * calls, only failures reach the presenter.
     */
    @Override
    public void callWebServiceToDeleteExerciseFromBackground(final AddWorkoutPresenter add_multiple_presenter, User userObj,
                                                             String eventId, String exerciseOrFoodId, String supersetNumber, String idArray,
                                                             String routineTypeArray, String idArray_Current, String routineTypeArray_current, Context context) {

        FitswApplication application = FitswApplication.get(context);

        // All four helpers fill this one map. The delete lists use the deleteExerciseOrFoodIDArray
        // and deleteRoutineTypeArray prefixes, and the remaining lists use exerciseOrFoodIDArray
        // and routineTypeArray, so the two sets do not collide.
        HashMap<String, String> value = new HashMap<>();

        createStringForexerciseOrFoodIDArraydelete(idArray, value);
        createStringForroutineTypeArraydelete(routineTypeArray, value);
        createStringForexerciseOrFoodIDArray(idArray_Current, value);
        // Only the last helper's return value is assigned, but every helper returns the same map
        // it was given, so this assignment does not change which entries are sent.
        value = createStringForroutineTypeArray(routineTypeArray_current, value);


        NetworkService.Factory.create("account").deleteExerciseInBackground(userObj.getDataNoArray().getEmail(),
                userObj.getDataNoArray().getAccessToken(), eventId, exerciseOrFoodId, supersetNumber, value, "1", "android")

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<AddWorkout>() {
                    @Override
                    public void onNext(AddWorkout value) {


                        Log.e("Task Instructor", "value is list:" + value.getSuccess());

                        value.getSuccess().equals("1");
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_multiple_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");

                    }
                });

    }


    /**
     * Fetches the exercise list from the account service. The detailfor tag is not sent; it is
     * handed back with the result so the presenter can tell which screen or field asked.
     */
    @Override
    public void callWebServiceToGetGroupExercise(final AddWorkoutPresenter add_multiple_presenter, User userObj,
                                                 String detailfor, final Context context) {

        FitswApplication application = FitswApplication.get(context);

        // The request always asks for "list" of type "exercise", whatever detailfor holds.
        NetworkService.Factory.create("account").exerciseListDetail(userObj.getDataNoArray().getEmail(),
                userObj.getDataNoArray().getAccessToken(), "list", "exercise",
                "1", "android")

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<ExercisesList>() {
                    @Override
                    public void onNext(ExercisesList value) {

                        Log.e("Task Instructor", "value is list:" + value.getSuccess());

                        if (value.getSuccess().equals("1")) {

                            // On success the full ExercisesList goes to the presenter together
                            // with the caller's tag.
                            add_multiple_presenter.onValidDetailsGet(value, detailfor);

                        } else {
                            // A non-"1" response calls onInvalidDetailsGet with the generic text,
                            // not onError.
                            add_multiple_presenter.onInvalidDetailsGet(context.getResources().getString(R.string.something_went_wrong));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_multiple_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");

                    }
                });


    }

    /**
     * Saves a weekly recurring workout with all of its exercises in one request to the "general"
     * service. The base fields, the exercises and the optional extra clients are merged into a
     * single map, which is sent whole, including the user's email and access token.
     */
    @Override
    public void callWebserviceToField_One(final AddWorkoutPresenter add_multiple_presenter, User userObj, String clientId,
                                          String note, String longNote, String event_type, String display, String exists, String datePicker,
                                          String finishdatePicker, String days, String startTime, String endTime,
                                          String showOwnSchedule, AddMultipleDetail workoutModels,
                                          ArrayList<ListDashboard.ListDashboard_Detail> list_selected_client_detail, final Context context) {

        FitswApplication application = FitswApplication.get(context);


        HashMap<String, String> value = new HashMap<>();

        // Credentials travel inside the form map here, unlike the account calls, which pass them
        // as separate arguments.
        value.put("email", userObj.getDataNoArray().getEmail());
        value.put("access_token", userObj.getDataNoArray().getAccessToken());
        value.put("clientID", clientId);
        value.put("note", note);
        value.put("longNote", longNote);
        value.put("event_type", event_type);
        value.put("display", display);
        value.put("exists", exists);
        value.put("datepicker", datePicker);
        value.put("finishdatepicker", finishdatePicker);
        value.put("days", days);
        value.put("start_time", startTime);
        value.put("end_time", endTime);
        value.put("showOnSchedule", showOwnSchedule);
        // editRecur is always "0" and recurrence is always "weekly" for this variant. The three
        // Field methods differ mainly in this recurrence value and in which date and day fields
        // they send.
        value.put("editRecur", "0");
        value.put("mobile", "1");
        value.put("recurrence", "weekly");
        value.put("platform", "android");


        HashMap<String, String> hashMap;
        // Exercises are added first, under numbered keys such as name1 and sets1, and clients
        // second. A null client list skips the client fields entirely, and an empty list adds none
        // either.
        hashMap = createHashMapForWorkout(value, workoutModels);
        if (list_selected_client_detail != null)
            hashMap = createHashMapForClients(hashMap, list_selected_client_detail);

        // The map goes unchanged to workoutAddAll, so every key name here must match the form
        // field the server reads.
        NetworkService.Factory.create("general").workoutAddAll(hashMap)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<ClientOpenCompleteDashboard>() {
                    @Override
                    public void onNext(ClientOpenCompleteDashboard value) {

                        Log.e("Task Instructor", "value is list:" + value.getSuccess());

                        // A success flag of "1" hands the whole dashboard response to
                        // onValidDetailsAdd_workout.
                        if (value.getSuccess().equals("1")) {
                            Log.i("dhl", "Within the onSuccess of callWebserviceToField_One.");

                            add_multiple_presenter.onValidDetailsAdd_workout(value);
                        } else {
                            Log.i("dhl", "Within the fail block of callWebserviceToField_One.");

                            // On failure the server's own message is shown, not the generic
                            // resource text.
                            add_multiple_presenter.onInvalidDetailsGet(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_multiple_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");

                    }
                });
    }

    /**
     * The daily variant of the combined save. It has the same flow as the weekly one but sends
     * different day fields.
     */
    @Override
    public void callWebserviceToField_Two(final AddWorkoutPresenter add_multiple_presenter, User userObj, String clientId,
                                          String note, String longNote, String event_type, String display, String exists, String datepicker,
                                          String finishDatepicker, String days, String start_time, String end_time,
                                          String showOwnSchedule, AddMultipleDetail workoutModels,
                                          ArrayList<ListDashboard.ListDashboard_Detail> list_selected_client_detail, final Context context) {


        FitswApplication application = FitswApplication.get(context);


        HashMap<String, String> value = new HashMap<>();

        value.put("email", userObj.getDataNoArray().getEmail());
        value.put("access_token", userObj.getDataNoArray().getAccessToken());
        value.put("clientID", clientId);
        value.put("note", note);
        value.put("longNote", longNote);
        value.put("event_type", event_type);
        value.put("display", display);
        value.put("exists", exists);
        value.put("datepicker", datepicker);
        value.put("finishdatepicker", finishDatepicker);
        // "days" is sent as an empty string and the caller's days value goes under "day" instead.
        value.put("days", "");
        value.put("day", days);
        value.put("start_time", start_time);
        value.put("end_time", end_time);
        value.put("showOnSchedule", showOwnSchedule);
        value.put("editRecur", "0");
        value.put("mobile", "1");
        value.put("platform", "android");
        // Recurrence is always "daily" here.
        value.put("recurrence", "daily");

        Log.e(Utils.TAG, "email " + userObj.getDataNoArray().getEmail() + " clientID " + clientId + " note " + note + " longNote " + longNote + " event_type  " + event_type +
                "display" + display + " exists " + exists + " datepicker " + datepicker + " finishdatepicker " + finishDatepicker + " days " + days);


        HashMap<String, String> hashMap;
        hashMap = createHashMapForWorkout(value, workoutModels);
        if (list_selected_client_detail != null)
            hashMap = createHashMapForClients(hashMap, list_selected_client_detail);
        NetworkService.Factory.create("general").workoutAddAll(hashMap)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<ClientOpenCompleteDashboard>() {
                    @Override
                    public void onNext(ClientOpenCompleteDashboard value) {

                        Log.e("Task Instructor", "value is list:" + value.getSuccess());

                        // Success and failure handling match the weekly variant: the full response
                        // on "1", otherwise the server message.
                        if (value.getSuccess().equals("1")) {


                            add_multiple_presenter.onValidDetailsAdd_workout(value);
                        } else {
                            add_multiple_presenter.onInvalidDetailsGet(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_multiple_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");

                    }
                });
    }

    /**
     * The one-time variant of the combined save. It sends no finish date and no days, and always
     * sets recurrence to "none".
     */
    @Override
    public void callWebserviceToField_Zero(final AddWorkoutPresenter add_multiple_presenter, User userObj, String clientId, String note, String longNote, String event_type, String display, String exists, String datepicker, String start_time,
                                           String end_time, String showOwnSchedule, AddMultipleDetail workoutModels, ArrayList<ListDashboard.ListDashboard_Detail> list_selected_client_detail, final Context context) {

        FitswApplication application = FitswApplication.get(context);


        HashMap<String, String> value = new HashMap<>();

        value.put("email", userObj.getDataNoArray().getEmail());
        value.put("access_token", userObj.getDataNoArray().getAccessToken());
        value.put("clientID", clientId);
        value.put("note", note);
        value.put("longNote", longNote);
        value.put("event_type", event_type);
        value.put("display", display);
        value.put("exists", exists);
        value.put("datepicker", datepicker);
        value.put("start_time", start_time);
        value.put("end_time", end_time);
        value.put("showOnSchedule", showOwnSchedule);
        value.put("editRecur", "0");
        value.put("mobile", "1");
        value.put("platform", "android");
        value.put("recurrence", "none");

        HashMap<String, String> hashMap;
        // The exercises are merged before the client fields, as in the other two variants. The log
        // line below reads only the plain parameters.
        hashMap = createHashMapForWorkout(value, workoutModels);
        if (list_selected_client_detail != null)
            hashMap = createHashMapForClients(hashMap, list_selected_client_detail);


        Log.e(Utils.TAG, "email " + userObj.getDataNoArray().getEmail() +
                " clientID " + clientId + " note " + note + " longNote " + longNote + " event_type  " + event_type + "display" + display + " exists " +
                exists + " datepicker " + datepicker);
        NetworkService.Factory.create("general").workoutAddAll(hashMap)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<ClientOpenCompleteDashboard>() {
                    @Override
                    public void onNext(ClientOpenCompleteDashboard value) {

                        Log.e("Task Instructor", "value is list:" + value.getSuccess());

                        // A success flag of "1" passes the whole response to the presenter, and
                        // any other value passes the server's message.
                        if (value.getSuccess().equals("1")) {

                            add_multiple_presenter.onValidDetailsAdd_workout(value);

                        } else {
                            add_multiple_presenter.onInvalidDetailsGet(value.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_multiple_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {

                        Log.v(Utils.TAG, "OnComplete");
                    }
                });


    }


    /**
     * Flattens detail models into numbered exercise fields, as createHashMapForWorkout does. It
     * also sends event_id and chooses each superset value from two sources. It writes into and
     * returns the caller's map.
     */
    private HashMap<String, String> createHashMapForWorkout_detail(HashMap<String, String> value, AddMultipleDetail workoutModels) {


        int ex_count = 0;

        for (int i = 0; i < workoutModels.getWorkoutModels_detail().size(); i++) {
            ex_count = ex_count + 1;
            // ex_count is rewritten on every pass, so it ends as the number of detail items. For
            // example, three items give ex_count "3" and field suffixes 1 to 3.
            value.put("ex_count", "" + ex_count);

            // The superset choice works as follows. When the item's superset string is null or
            // "0", the total superset number is used, for example 4 gives "4" and 0 gives "0".
            // Otherwise a non-zero total still wins, so superset "2" with total 5 gives "5", and
            // the superset string is used only when the total is 0, so "2" with total 0 gives "2".
            if (workoutModels.getWorkoutModels_detail().get(i).getSuperset() == null) {
                if (workoutModels.getWorkoutModels_detail().get(i).getTotalSupersetNumber() == 0) {
                    value.put("superset" + ex_count, "0");
                } else {
                    value.put("superset" + ex_count, "" + workoutModels.getWorkoutModels_detail().get(i).getTotalSupersetNumber());
                }
            } else if (workoutModels.getWorkoutModels_detail().get(i).getSuperset().equals("0")) {
                if (workoutModels.getWorkoutModels_detail().get(i).getTotalSupersetNumber() == 0) {
                    value.put("superset" + ex_count, "0");
                } else {
                    value.put("superset" + ex_count, "" + workoutModels.getWorkoutModels_detail().get(i).getTotalSupersetNumber());
                }
            } else {
                if (workoutModels.getWorkoutModels_detail().get(i).getTotalSupersetNumber() != 0) {
                    value.put("superset" + ex_count, "" + workoutModels.getWorkoutModels_detail().get(i).getTotalSupersetNumber());

                } else {
                    value.put("superset" + ex_count, "" + workoutModels.getWorkoutModels_detail().get(i).getSuperset());

                }
            }


            // event_id has no suffix, so each item overwrites it and the last item's workout id is
            // the one sent.
            value.put("event_id", workoutModels.getWorkoutModels_detail().get(i).getWorkoutId());
            value.put("name" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getExerciseName());

            // The type is lower-cased and searched for "cardio", so "Cardio" and "cardio
            // intervals" both take the cardio branch. Cardio items send distance, incline and
            // resistance instead of sets, weights and reps.
            if (workoutModels.getWorkoutModels_detail().get(i).getRoutineType().toLowerCase().contains("cardio")) {
                value.put("distance" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getDistance());
                value.put("incline" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getIncline());
                value.put("resistance" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getResist());
            } else {
                value.put("sets" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getSets());
                value.put("weights" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getWeight());
                value.put("reps" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getReps());
            }
            // These fields are sent for every item, whatever its type.
            value.put("time" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getTime());
            value.put("rest" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getRest());
            value.put("note" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getNotes());
            value.put("routineType" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getRoutineType());
            value.put("item_db_id" + ex_count, workoutModels.getWorkoutModels_detail().get(i).getExerciseId());


            Log.e(Utils.TAG, "event_id " + workoutModels.getWorkoutModels_detail().get(i).getWorkoutId() + "  name " + workoutModels.getWorkoutModels_detail().get(i).getExerciseName() +
                    " sets " + workoutModels.getWorkoutModels_detail().get(i).getSets() + " weights " + workoutModels.getWorkoutModels_detail().get(i).getWeight() + " reps " +
                    workoutModels.getWorkoutModels_detail().get(i).getReps() + " time  " + workoutModels.getWorkoutModels_detail().get(i).getTime() + " rest" + workoutModels.getWorkoutModels_detail().get(i).getRest() +
                    " note " + workoutModels.getWorkoutModels_detail().get(i).getNotes() + " routineType " + workoutModels.getWorkoutModels_detail().get(i).getRoutineType() + " distance " +
                    workoutModels.getWorkoutModels_detail().get(i).getDistance() + " inches " + workoutModels.getWorkoutModels_detail().get(i).getIncline() +  " resist " + workoutModels.getWorkoutModels_detail().get(i).getResist());
        }
        return value;
    }


    /**
     * Turns each exercise model into numbered form fields, starting at 1. For example, the first
     * exercise gets name1, superset1 and routineType1. ex_count ends as the total number of
     * exercises. An empty model list adds no exercise keys and no ex_count.
     */
    private HashMap<String, String> createHashMapForWorkout(HashMap<String, String> value, AddMultipleDetail workoutModels) {

        Log.e("app", "Size of Add Multiple Detail : " + workoutModels.getWorkoutModels().size());
        int ex_count = 0;

        for (int i = 0; i < workoutModels.getWorkoutModels().size(); i++) {
            Log.e("app", " Interactor exercise Id of Add Multiple Detail : " + workoutModels.getWorkoutModels().get(i).getExcerciseId());
            ex_count = ex_count + 1;
            value.put("ex_count", "" + ex_count);


            // The total superset number is sent as text. Items with no superset send "0".
            if (workoutModels.getWorkoutModels().get(i).getTotal_superset_number() == 0) {
                value.put("superset" + ex_count, "0");
            } else {
                value.put("superset" + ex_count, "" + workoutModels.getWorkoutModels().get(i).getTotal_superset_number());
            }

            value.put("name" + ex_count, workoutModels.getWorkoutModels().get(i).getExcerciseName());

            // Only the exact spellings "Cardio" and "cardio" select the cardio fields. Any other
            // type, including "CARDIO", sends sets, weights and reps instead.
            if (workoutModels.getWorkoutModels().get(i).getRoutineType().equals("Cardio") || workoutModels.getWorkoutModels().get(i).getRoutineType().equals("cardio")) {
                value.put("distance" + ex_count, workoutModels.getWorkoutModels().get(i).getDistance());
                value.put("incline" + ex_count, workoutModels.getWorkoutModels().get(i).getIncline());
                value.put("resistance" + ex_count, workoutModels.getWorkoutModels().get(i).getResist());
            } else {
                value.put("sets" + ex_count, workoutModels.getWorkoutModels().get(i).getSets());
                value.put("weights" + ex_count, workoutModels.getWorkoutModels().get(i).getWeight());
                value.put("reps" + ex_count, workoutModels.getWorkoutModels().get(i).getReps());
            }

            value.put("time" + ex_count, workoutModels.getWorkoutModels().get(i).getTime());
            value.put("rest" + ex_count, workoutModels.getWorkoutModels().get(i).getRest());
            value.put("note" + ex_count, workoutModels.getWorkoutModels().get(i).getNotes());
            value.put("routineType" + ex_count, workoutModels.getWorkoutModels().get(i).getRoutineType());
            // item_db_id carries the exercise id, so the server can link each numbered entry to a
            // stored exercise.
            value.put("item_db_id" + ex_count, workoutModels.getWorkoutModels().get(i).getExcerciseId());

        }
        return value;
    }


    /**
     * Joins the selected clients into two comma-separated strings, one of ids and one of user ids,
     * whose positions match. For example, clients with ids 4 and 9 give additionalClientIDNumbers
     * "4,9". An empty list leaves the map unchanged.
     */
    private HashMap<String, String> createHashMapForClients(HashMap<String, String> hashMap, ArrayList<ListDashboard.ListDashboard_Detail> list_selected_client_detail) {

        StringBuilder stringBuilder_clientId = new StringBuilder();
        StringBuilder stringBuilder_email = new StringBuilder();

        if (list_selected_client_detail.size() > 0) {

            // The first client is added without a comma, and the loop from index 1 adds a leading
            // comma for each later client, so neither string has a trailing or leading comma.
            stringBuilder_clientId.append("" + list_selected_client_detail.get(0).getClientIDNumber());
            stringBuilder_email.append("" + list_selected_client_detail.get(0).getClientUserID());


            for (int i = 1; i < list_selected_client_detail.size(); i++) {
                stringBuilder_clientId.append("," + list_selected_client_detail.get(i).getClientIDNumber());
                stringBuilder_email.append("," + list_selected_client_detail.get(i).getClientUserID());
            }


            hashMap.put("additionalClientIDNumbers", stringBuilder_clientId.toString());
            hashMap.put("additionalClientEmails", stringBuilder_email.toString());
        }


        return hashMap;
    }

    /**
     * Sends a new order of exercises, as id and routine type arrays, through the same endpoint
     * used to add a superset but without superset value or set arrays. The response is only
     * logged, and failures reach onError.
     */
    @Override
    public void callWebServiceToChangeExercisePosFromBackground(final AddWorkoutPresenter add_workout_presenter, User userObj, String workoutId, String clientId, String supersetNumber
            , String exerciseOrFoodIds, String routineTypes, final Context context) {
        FitswApplication application = FitswApplication.get(context);

        HashMap value = new HashMap();



        // The id helper fills the map in place, and the routine type helper's return value is that
        // same map, so the map holds both arrays.
        createStringForexerciseOrFoodIDArray(exerciseOrFoodIds, value);
        value = createStringForroutineTypeArray(routineTypes, value);

        NetworkService.Factory.create("account").addSupersetInBackground(userObj.getDataNoArray().getEmail(),
                userObj.getDataNoArray().getAccessToken(), workoutId, clientId, supersetNumber,value
                , "1", "android")

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(application.getDefaultSchedule())
                .subscribeWith(new DisposableObserver<AddWorkout>() {
                    @Override
                    public void onNext(AddWorkout value) {


                        Log.e("Add Superset", "value is list:" + value.getSuccess());

                        value.getSuccess().equals("1");
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_workout_presenter.onError("" + context.getResources().getString(R.string.something_went_wrong));
                        Log.e("Throwable", "Throwable" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG, "OnComplete");
                    }
                });

    }

    /**
     * Strips every "[" and "]", splits the remainder on commas and stores each piece under
     * exerciseOrFoodIDArray[i]. For example, "[12,15]" gives [0]=12 and [1]=15. Spaces are kept,
     * so "[12, 15]" gives [1]=" 15".
     */
    private HashMap createStringForexerciseOrFoodIDArray(String idArray, HashMap<String, String> value) {


        // The brackets can appear anywhere; replace removes all of them, not just the outer pair.
        String[] idItems = idArray.replace("[", "").replace("]", "").split(",");

        for (int i = 0; i < idItems.length; i++) {

            value.put("exerciseOrFoodIDArray[" + i + "]", idItems[i]);
        }

        return value;
    }
    /**
     * The same bracket-strip and comma-split as the id helper, stored under supersetSetArray[i]
     * keys.
     */
    private HashMap createStringForsupersetSetArray(String idArray, HashMap<String, String> value) {


        String[] idItems = idArray.replace("[", "").replace("]", "").split(",");

        for (int i = 0; i < idItems.length; i++) {

            value.put("supersetSetArray[" + i + "]", idItems[i]);
        }

        return value;
    }
    /**
     * Same parsing again, stored under supersetValueArray[i] keys. For example, "[1,1,2]" produces
     * three entries with indices 0 to 2.
     */
    private HashMap createStringForsupersetValueArray(String idArray, HashMap<String, String> value) {


        String[] idItems = idArray.replace("[", "").replace("]", "").split(",");

        for (int i = 0; i < idItems.length; i++) {

            value.put("supersetValueArray[" + i + "]", idItems[i]);
        }

        return value;
    }

    /**
     * Same parsing, stored under routineTypeArray[i]. When its lists have matching lengths, index
     * i lines up with the exercise at the same index in the id array.
     */
    private HashMap createStringForroutineTypeArray(String routineTypeArray, HashMap<String, String> value) {


        String[] typeItems = routineTypeArray.replace("[", "").replace("]", "").split(",");

        for (int i = 0; i < typeItems.length; i++) {

            value.put("routineTypeArray[" + i + "]", typeItems[i]);
        }

        return value;
    }

    /**
     * Builds the deleteRoutineTypeArray fields for the types being removed. A one-character input
     * is stored as-is at index 0, and longer input is bracket-stripped and split on commas.
     */
    private HashMap createStringForroutineTypeArraydelete(String routineTypeArray, HashMap<String, String> value) {
        // The single-character case skips parsing. For example, "5" becomes
        // deleteRoutineTypeArray[0]=5. A two-character value such as "12" takes the split branch
        // and still yields one entry, "12".
        if (routineTypeArray.length() == 1) {

            Log.e(Utils.TAG, "single");

            value.put("deleteRoutineTypeArray[0]", routineTypeArray);
        } else {
            Log.e(Utils.TAG, "many");
            String[] typeItems = routineTypeArray.replace("[", "").replace("]", "").split(",");

            for (int i = 0; i < typeItems.length; i++) {

                value.put("deleteRoutineTypeArray[" + i + "]", typeItems[i]);
            }

        }
        return value;
    }

    /**
     * Builds the deleteExerciseOrFoodIDArray fields using the same single-character shortcut. For
     * example, "7" gives [0]=7, and "[7,9]" gives [0]=7 and [1]=9.
     */
    private HashMap createStringForexerciseOrFoodIDArraydelete(String idArray, HashMap<String, String> value) {
        if (idArray.length() == 1) {
            Log.e(Utils.TAG, "single");
            value.put("deleteExerciseOrFoodIDArray[0]", idArray);
        } else {
            Log.e(Utils.TAG, "many");
            // Longer input is parsed exactly like createStringForexerciseOrFoodIDArray, only under
            // the delete prefix.
            String[] idItems = idArray.replace("[", "").replace("]", "").split(",");

            for (int i = 0; i < idItems.length; i++) {

                value.put("deleteExerciseOrFoodIDArray[" + i + "]", idItems[i]);
            }
        }
        return value;
    }
}
