/*
 * Declares the server's endpoints as a Retrofit interface: each method posts form-encoded fields,
 * except one that posts multipart parts, and returns an RxJava Single of the ApiResponse envelope
 * parsed by Gson. Callers get the implementation from getInstance, which builds it once and
 * rebuilds it only when the base address setting changes. A Single does nothing until subscribed,
 * so callers choose the threads, as WorkoutAddClientsFragment does with io and the main thread.
 */
package com.evberio.fitsw.network

import com.evberio.fitsw.model.Client
import com.evberio.fitsw.model.ListDashboard
import com.evberio.fitsw.model.exercise.ExerciseProgress
import com.evberio.fitsw.model.exercise.ExercisesList
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.ExerciseHeadingHolder
import com.evberio.fitsw.model.revamped.ExerciseHolder
import com.evberio.fitsw.model.revamped.Workout
import com.evberio.fitsw.model.revamped.recipes.RecipeHolder
import com.evberio.fitsw.model.revamped.recipes.RecipeListHolder
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The server's API. Every call sends the user's credentials (User.getDataNoArray()) as form fields.
 */
interface NetworkService {
    @FormUrlEncoded
    @POST("recipes/my_recipes")
    fun getMyRecipes(@FieldMap user: Map<String, String>): Single<ApiResponse<RecipeListHolder>>

    @FormUrlEncoded
    @POST("recipes/catalog")
    fun getCatalogRecipes(@FieldMap user: Map<String, String>): Single<ApiResponse<RecipeListHolder>>

    /**
     * The recipe id joins the credential fields as one more field.
     */
    @FormUrlEncoded
    @POST("recipes/detail")
    fun getRecipe(
        @FieldMap user: Map<String, String>,
        @Field("recipe_id") recipeId: String
    ): Single<ApiResponse<RecipeHolder>>

    /**
     * No separate user parameter here: the caller builds the full field map, credentials included.
     */
    @FormUrlEncoded
    @POST("workouts/create")
    fun createWorkout(@FieldMap fields: Map<String, String>): Single<ApiResponse<Workout>>

    /** Only the fields given are changed. */
    @FormUrlEncoded
    @POST("workouts/update")
    fun updateWorkout(@FieldMap fields: Map<String, String>): Single<ApiResponse<Workout>>

    /**
     * The answer's data is the whole Workout for that event id.
     */
    @FormUrlEncoded
    @POST("workouts/get")
    fun getWorkout(@FieldMap user: Map<String, String>, @Field("event_id") eventId: String?): Single<ApiResponse<Workout>>

    /** fields holds order[i][type] and order[i][id] for every row, headings included. */
    @FormUrlEncoded
    @POST("workouts/order")
    fun updateWorkoutOrder(@FieldMap fields: Map<String, String>): Single<ApiResponse<Workout>>

    /**
     * compactMode is sent as text; Workout keeps it as compact_mode.
     */
    @FormUrlEncoded
    @POST("workouts/compact_mode")
    fun setCompactMode(
        @FieldMap user: Map<String, String>,
        @Field("event_id") eventId: String?,
        @Field("compact_mode") compactMode: Int
    ): Single<ApiResponse<Workout>>

    /**
     * The [] name sends one event_ids[] field per list entry, in list order.
     */
    @FormUrlEncoded
    @POST("workouts/delete")
    fun deleteWorkouts(@FieldMap user: Map<String, String>, @Field("event_ids[]") eventIds: List<String>): Single<ApiResponse<Any>>

    /**
     * The answer's data is typed Any, so Gson leaves it as generic maps or lists.
     */
    @FormUrlEncoded
    @POST("events/additional_options")
    fun applyAdditionalOptions(@FieldMap fields: Map<String, String>): Single<ApiResponse<Any>>

    /** fields holds exercises[i][type] and exercises[i][id] of the exercises to join. */
    @FormUrlEncoded
    @POST("supersets/create")
    fun createSuperset(@FieldMap fields: Map<String, String>): Single<ApiResponse<Workout>>

    /**
     * Split names the superset by color plus workout_id, while deleteSuperset uses color plus
     * event_id.
     */
    @FormUrlEncoded
    @POST("supersets/split")
    fun splitSuperset(
        @FieldMap user: Map<String, String>,
        @Field("color") color: String?,
        @Field("workout_id") workoutId: String?
    ): Single<ApiResponse<Workout>>

    @FormUrlEncoded
    @POST("supersets/delete")
    fun deleteSuperset(
        @FieldMap user: Map<String, String>,
        @Field("event_id") eventId: String?,
        @Field("color") color: String?
    ): Single<ApiResponse<Workout>>

    /** Gives every exercise of the exercise's superset this number of sets. */
    @FormUrlEncoded
    @POST("supersets/sets")
    fun assignExerciseSets(
        @FieldMap user: Map<String, String>,
        @Field("exercise_id") exerciseId: String?,
        @Field("type") type: String?,
        @Field("sets") sets: String
    ): Single<ApiResponse<Workout>>

    /**
     * The answer's data is an ExerciseHeadingHolder whose heading is the created group, not the
     * whole workout.
     */
    @FormUrlEncoded
    @POST("headings/create")
    fun createRoutineHeading(
        @FieldMap user: Map<String, String>,
        @Field("name") name: String?,
        @Field("workout_id") workoutId: String?,
        @Field("order") order: Int
    ): Single<ApiResponse<ExerciseHeadingHolder>>

    /**
     * Edit and remove address the heading by heading_id, the heading group's id.
     */
    @FormUrlEncoded
    @POST("headings/edit")
    fun editRoutineHeading(
        @FieldMap user: Map<String, String>,
        @Field("heading_id") headingId: String?,
        @Field("name") name: String?
    ): Single<ApiResponse<ExerciseHeadingHolder>>

    /**
     * Answers with the heading holder too, not the workout.
     */
    @FormUrlEncoded
    @POST("headings/remove")
    fun removeRoutineHeading(
        @FieldMap user: Map<String, String>,
        @Field("heading_id") headingId: String?
    ): Single<ApiResponse<ExerciseHeadingHolder>>

    /** Adds the library exercise exerciseId to the workout. */
    @FormUrlEncoded
    @POST("exercises/add")
    fun addExerciseToWorkout(
        @FieldMap user: Map<String, String>,
        @Field("exercise_id") exerciseId: Int?,
        @Field("event_id") eventId: String?
    ): Single<ApiResponse<ExerciseHolder>>

    /** Puts the library exercise exerciseId in place of the assigned exercise assignedId. */
    @FormUrlEncoded
    @POST("exercises/swap")
    fun swapAssignedExercise(
        @FieldMap user: Map<String, String>,
        @Field("exercise_id") exerciseId: Int,
        @Field("assigned_id") assignedId: Int,
        @Field("type") type: String?
    ): Single<ApiResponse<ExerciseHolder>>

    /**
     * Deleting answers with the whole Workout, while adding, swapping and set edits answer with an
     * ExerciseHolder.
     */
    @FormUrlEncoded
    @POST("exercises/delete")
    fun deleteExercise(
        @FieldMap user: Map<String, String>,
        @Field("exercise_id") exerciseId: String?,
        @Field("type") type: String?
    ): Single<ApiResponse<Workout>>

    /** fields holds set_id, type, event_id and the update[...] values. */
    @FormUrlEncoded
    @POST("exercises/update_set")
    fun updateExerciseSet(@FieldMap fields: Map<String, String>): Single<ApiResponse<ExerciseHolder>>

    /**
     * sets travels as a string, as in assignExerciseSets.
     */
    @FormUrlEncoded
    @POST("exercises/set_count")
    fun updateExerciseSetCount(
        @FieldMap user: Map<String, String>,
        @Field("exercise_id") exerciseId: String?,
        @Field("type") type: String?,
        @Field("sets") sets: String
    ): Single<ApiResponse<ExerciseHolder>>

    /**
     * The list is sent as repeated tracked_items[] fields in list order.
     */
    @FormUrlEncoded
    @POST("exercises/tracked_items")
    fun updateTrackedExerciseItems(
        @FieldMap user: Map<String, String>,
        @Field("exercise_id") exerciseId: String?,
        @Field("type") type: String?,
        @Field("tracked_items[]") trackedItems: List<String>
    ): Single<ApiResponse<ExerciseHolder>>

    /**
     * The answer's data parses into ExercisesList.
     */
    @FormUrlEncoded
    @POST("exercises/library")
    fun getExerciseLibrary(@FieldMap user: Map<String, String>): Single<ApiResponse<ExercisesList>>

    /**
     * Both ids are nullable and sent with the credentials; the answer's data parses into
     * ExerciseProgress.
     */
    @FormUrlEncoded
    @POST("exercises/history")
    fun getExerciseHistory(
        @FieldMap user: Map<String, String>,
        @Field("client_id") clientId: String?,
        @Field("exercise_id") exerciseId: String?
    ): Single<ApiResponse<ExerciseProgress>>

    /** Stores an image; the answer gives its address (url). */
    @Multipart
    @POST("files/upload")
    fun uploadImage(
        @PartMap user: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part
    ): Single<ApiResponse<ListDashboard.ListDashboard_Detail>>

    /** The trainer's clients, each marked selected when it is on the event. */
    @FormUrlEncoded
    @POST("clients/list")
    fun getClients(@FieldMap user: Map<String, String>, @Field("event_id") eventId: String?): Single<ApiResponse<List<Client>>>

    /**
     * Sends the picked client ids as repeated client_ids[] fields, e.g. ["3", "8"] gives
     * client_ids[]=3 and client_ids[]=8; an empty list sends no such field.
     */
    @FormUrlEncoded
    @POST("events/clients")
    fun setEventClients(
        @FieldMap user: Map<String, String>,
        @Field("event_id") eventId: String?,
        @Field("client_ids[]") clientIds: List<String>
    ): Single<ApiResponse<Any>>

    companion object {
        /** The setting that points the app at its server. */
        const val BASE_URL_PROPERTY = "fitsw.server.url"
        // Used when the system property is unset.
        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

        // Cached implementation and the base address it was built with; both are read and written
        // only inside getInstance's synchronized block.
        private var service: NetworkService? = null
        private var serviceUrl: String? = null

        // Reads the property on every call, so a new value takes effect on the next call: when url
        // differs from serviceUrl, a fresh Retrofit service replaces the cached one, while earlier
        // callers keep the instance they already hold. Synchronizing on the companion stops two
        // threads from building at once. The property's value must end with a slash, as Retrofit's
        // baseUrl requires.
        @JvmStatic
        fun getInstance(): NetworkService = synchronized(this) {
            val url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)
            if (service == null || url != serviceUrl) {
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NetworkService::class.java)
                // Recorded only after a successful build, so an address that fails to build is
                // tried again on the next call.
                serviceUrl = url
            }
            // Non-null here: either it was just built or the condition found it already set.
            service!!
        }
    }
}
