package com.evberio.fitsw.model.revamped

import com.evberio.fitsw.model.ListDashboard
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A workout: its details, its routine (rows in order), the assigned exercises and cardio by id,
 * and the event's additional options that the footer's update sends back.
 */
@Parcelize
data class Workout(
    @SerializedName("event_id")
    override var event_id: String? = null,
    @SerializedName("client_id")
    override var client_id: String? = null,
    @SerializedName("date")
    override var date: String? = null,
    @SerializedName("event_type")
    override var eventType: String? = "workout",
    @SerializedName("workout_id")
    var workout_id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("trainer_note")
    var trainer_note: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("compact_mode")
    var compact_mode: Int? = null,
    @SerializedName("routine")
    var routine: ArrayList<ExerciseGroup>? = null,
    @SerializedName("exercises")
    var exerciseMap: HashMap<String, Exercise> = HashMap(),
    @SerializedName("cardio")
    var cardioMap: HashMap<String, Exercise> = HashMap(),
    @SerializedName("keep_pdf")
    var keep_pdf: Int = 0,
    @SerializedName("keep_images")
    var keep_images: Int = 0,
    @SerializedName("is_archive")
    var is_archive: Int = 0,
    @SerializedName("share_link")
    var share_link: String? = null,
    @SerializedName("images")
    var images: ArrayList<ListDashboard.ListDashboard_Detail> = ArrayList(),
    @SerializedName("folder_id")
    var folder_id: String? = null,
    @SerializedName("event_icon")
    var event_icon: String? = null,
    @SerializedName("event_link")
    var event_link: String? = null,
    @SerializedName("event_name")
    var event_name: String? = null,
    @SerializedName("event_link_name")
    var event_link_name: String? = null
) : UserEvent() {
    /** The assigned exercises of one type of ExercisePair: "cardio" or "exercise". */
    fun getMap(type: String?): Map<String, Exercise> = if (type == "cardio") cardioMap else exerciseMap
}
