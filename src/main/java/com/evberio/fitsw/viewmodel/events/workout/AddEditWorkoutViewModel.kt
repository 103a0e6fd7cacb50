/*
 * Builds each editor request as a form made of the user's credentials plus named fields, with
 * exercise lists flattened by pairFields. Methods that go through send feed the shared event and,
 * for createWorkout, the working flag. Methods returning a Single leave subscribing to the caller.
 * updateExerciseSet and setShouldRefresh feed shouldRefresh.
 */
package com.evberio.fitsw.viewmodel.events.workout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.credentials
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.Exercise
import com.evberio.fitsw.model.revamped.ExerciseHeadingHolder
import com.evberio.fitsw.model.revamped.ExerciseHolder
import com.evberio.fitsw.model.revamped.ExercisePair
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.viewmodel.events.AddEditEventViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The workout editor's requests. Those that return nothing post the workout the server answers
 * with as the shown event; the others hand their answer to the caller.
 */
class AddEditWorkoutViewModel : AddEditEventViewModel() {
    /**
     * Holds the last refresh pair; a new observer gets it at once, because LiveData replays its
     * current value.
     */
    private val refresh = MutableLiveData<Pair<Boolean, Exercise?>>()
    val shouldRefresh: LiveData<Pair<Boolean, Exercise?>> = refresh

    fun setShouldRefresh(shouldRefresh: Boolean, exercise: Exercise?) {
        refresh.value = Pair(shouldRefresh, exercise)
    }

    /**
     * Drops null values and turns the rest into strings, so isFavorite 1 becomes "1" and a null
     * thumbnail adds no key.
     */
    private fun fields(user: User?, vararg values: Pair<String, Any?>) = user.credentials().apply {
        values.forEach { (key, value) -> if (value != null) put(key, value.toString()) }
    }

    /**
     * The only request here sent with isCreate, so it alone raises working and signals
     * workerSubject.
     */
    fun createWorkout(
        user: User?, title: String?, date: String?, description: String?, trainerNote: String?,
        clientId: String?, isFavorite: Int, thumbnail: String?, imageWidth: Int?, imageHeight: Int?
    ) = send(NetworkService.getInstance().createWorkout(fields(user, "title" to title, "date" to date,
        "description" to description, "trainer_note" to trainerNote, "client_id" to clientId,
        "is_favorite" to isFavorite, "thumbnail" to thumbnail, "image_width" to imageWidth,
        "image_height" to imageHeight)), isCreate = true)

    /**
     * Unlike create, it sends event_id and leaves out client_id and is_favorite.
     */
    fun updateWorkout(
        user: User?, eventId: String?, title: String?, date: String?, description: String?,
        trainerNote: String?, thumbnail: String?, imageWidth: Int?, imageHeight: Int?
    ) = send(NetworkService.getInstance().updateWorkout(fields(user, "event_id" to eventId, "title" to title,
        "date" to date, "description" to description, "trainer_note" to trainerNote,
        "thumbnail" to thumbnail, "image_width" to imageWidth, "image_height" to imageHeight)))

    /**
     * The workout in the answer replaces the shown event; a failure leaves the shown event
     * unchanged.
     */
    fun getWorkout(eventId: String?, user: User?) =
        send(NetworkService.getInstance().getWorkout(user.credentials(), eventId))

    fun updateWorkoutOrder(user: User?, eventId: String?, order: ArrayList<ExercisePair>) =
        NetworkService.getInstance().updateWorkoutOrder(fields(user, "event_id" to eventId).apply {
            // Order entries are added after event_id under order[i][type] and order[i][id] keys.
            putAll(pairFields("order", order))
        })

    /**
     * Sends only the credentials and the exercises[i] keys; the answer goes through send like the
     * other event requests.
     */
    fun createSuperset(user: User?, exercises: ArrayList<ExercisePair>) =
        send(NetworkService.getInstance().createSuperset(user.credentials().apply { putAll(pairFields("exercises", exercises)) }))

    fun splitSuperset(user: User?, color: String?, workoutId: String?) =
        send(NetworkService.getInstance().splitSuperset(user.credentials(), color, workoutId))

    fun deleteSuperset(user: User?, eventId: String?, color: String?) =
        send(NetworkService.getInstance().deleteSuperset(user.credentials(), eventId, color))

    /**
     * Goes through send, so its answer must be a UserEvent type, and that answer becomes the shown
     * event.
     */
    fun assignExerciseSets(user: User?, exercise: Exercise, sets: String) =
        send(NetworkService.getInstance().assignExerciseSets(user.credentials(), exercise.exercise_id, exercise.type, sets))

    /**
     * Heading changes return the holder unsubscribed, and the caller applies it.
     */
    fun createRoutineHeading(user: User?, name: String?, workoutId: String?, order: Int): Single<ApiResponse<ExerciseHeadingHolder>> =
        NetworkService.getInstance().createRoutineHeading(user.credentials(), name, workoutId, order)

    fun editRoutineHeading(user: User?, headingId: String?, name: String?): Single<ApiResponse<ExerciseHeadingHolder>> =
        NetworkService.getInstance().editRoutineHeading(user.credentials(), headingId, name)

    fun removeRoutineHeading(user: User?, headingId: String?): Single<ApiResponse<ExerciseHeadingHolder>> =
        NetworkService.getInstance().removeRoutineHeading(user.credentials(), headingId)

    /**
     * Also unsubscribed; the caller receives the holder of the added exercise.
     */
    fun addExerciseToWorkout(user: User?, exerciseId: Int?, eventId: String?): Single<ApiResponse<ExerciseHolder>> =
        NetworkService.getInstance().addExerciseToWorkout(user.credentials(), exerciseId, eventId)

    fun swapAssignedExercise(user: User?, exerciseId: Int, assignedId: Int, type: String?): Single<ApiResponse<ExerciseHolder>> =
        NetworkService.getInstance().swapAssignedExercise(user.credentials(), exerciseId, assignedId, type)

    fun deleteExercise(user: User?, exercise: Exercise) =
        send(NetworkService.getInstance().deleteExercise(user.credentials(), exercise.exercise_id, exercise.type))

    /**
     * Ignores both outcomes and has no observeOn, since nothing is posted back.
     */
    fun deleteWorkouts(user: User?, eventIds: List<String>) {
        disposables.add(NetworkService.getInstance().deleteWorkouts(user.credentials(), eventIds)
            .subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    /** Sends one set's changed values; with shouldRefresh the answered exercise is posted to shouldRefresh. */
    fun updateExerciseSet(
        user: User?, type: String?, setId: String?, eventId: String?,
        update: Map<String, String?>, shouldRefresh: Boolean
    ) {
        // Update pairs are spread after the fixed fields, so an update key equal to set_id, type
        // or event_id replaces that field; null values are dropped either way.
        val request = fields(user, "set_id" to setId, "type" to type, "event_id" to eventId, *update.toList().toTypedArray())
        // Posts only when shouldRefresh is set and success is "1"; null data posts a pair with a
        // null exercise, and errors are ignored.
        disposables.add(NetworkService.getInstance().updateExerciseSet(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (shouldRefresh && response.success == "1") setShouldRefresh(true, response.data?.exercise)
            }, {}))
    }

    fun updateExerciseSetCount(user: User?, exerciseId: String?, type: String?, sets: String): Single<ApiResponse<ExerciseHolder>> =
        NetworkService.getInstance().updateExerciseSetCount(user.credentials(), exerciseId, type, sets)

    /**
     * A null list is sent as an empty one.
     */
    fun updateTrackedExerciseItems(user: User?, exerciseId: String?, type: String?, trackedItems: List<String>?): Single<ApiResponse<ExerciseHolder>> =
        NetworkService.getInstance().updateTrackedExerciseItems(user.credentials(), exerciseId, type, trackedItems ?: emptyList())

    /**
     * Flattens pairs by position: name order with (exercise, 5) and (cardio, 9) gives
     * order[0][type]=exercise, order[0][id]=5, order[1][type]=cardio and order[1][id]=9. A null
     * type or id is sent as an empty string.
     */
    private fun pairFields(name: String, pairs: List<ExercisePair>) = HashMap<String, String>().apply {
        pairs.forEachIndexed { i, pair ->
            put("$name[$i][type]", pair.type ?: "")
            put("$name[$i][id]", pair.id ?: "")
        }
    }
}
