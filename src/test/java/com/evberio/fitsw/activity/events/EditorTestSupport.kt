/*
 * Test helpers for driving the workout editor under Robolectric. They parse a fixed server-style
 * workout with Gson, build the editor's launch intent, start the activity and lay its list out
 * tall enough to get a holder for every row, then reach rows by adapter position: the header is
 * row 0 and the footer is the last row. Holders exist only after a layout pass, so tests call
 * layOut again after any answer that rebinds the list. Dialog helpers wait for the latest shown
 * dialog, and `first` finds views by depth-first search.
 */
package com.evberio.fitsw.activity.events

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.TestServer
import com.evberio.fitsw.TestServer.Companion.visibleTexts
import com.evberio.fitsw.TestServer.Companion.waitFor
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity
import com.evberio.fitsw.model.revamped.Workout
import com.google.gson.Gson
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** A stored workout as the server answers it: a heading, a single exercise, a superset and cardio. */
const val WORKOUT_JSON = """{"event_id":"301","workout_id":"401","client_id":"501","date":"2026-12-21",
 "event_type":"workout","title":"Lower Body","description":"Squats","trainer_note":"Rest well","compact_mode":0,
 "keep_pdf":1,"keep_images":0,"is_archive":0,"share_link":"s","folder_id":"f","event_icon":"i",
 "event_link":"example.com/warm-up","event_name":"Warm-up","event_link_name":"Video",
 "routine":[{"id":"601","type":"heading","heading":"Main lifts"},
  {"id":"g701","type":"single","exercise_ids":[{"type":"exercise","id":"701"}]},
  {"id":"s9","type":"superset","color":"9","exercise_ids":[{"type":"exercise","id":"702"},{"type":"exercise","id":"703"}]},
  {"id":"g704","type":"single","exercise_ids":[{"type":"cardio","id":"704"}]}],
 "exercises":{
  "701":{"exercise_id":"701","exercise_db_id":11,"name":"Back Squat","type":"exercise","sets":2,"superset":0,
   "tracked_items":["reps","weight","rest","notes"],"set_data":[
    {"id":801,"type":"exercise","assigned":{"reps":"8","weight":"60","rest":"90","notes":"Belt on"},"result":{},"amrap":0,"rep_range":0},
    {"id":802,"type":"exercise","assigned":{"reps":"0","weight":"0","rest":"90"},"result":{},"amrap":0,"rep_range":0}]},
  "702":{"exercise_id":"702","exercise_db_id":14,"name":"Romanian Deadlift","type":"exercise","sets":1,"superset":1,
   "youtube_id":"abc123","tracked_items":["rep_range","weight","notes"],"set_data":[
    {"id":811,"type":"exercise","assigned":{"reps":"8","reps_upper_limit":"12","weight":"40"},"result":{},"amrap":0,"rep_range":1}]},
  "703":{"exercise_id":"703","exercise_db_id":15,"name":"Plank","type":"exercise","sets":1,"superset":1,
   "tracked_items":["time"],"set_data":[{"id":821,"type":"exercise","assigned":{"time":"45"},"result":{},"amrap":0,"rep_range":0}]}},
 "cardio":{"704":{"exercise_id":"704","exercise_db_id":21,"name":"Treadmill Run","type":"cardio","sets":1,
   "tracked_items":["time","distance","incline"],"set_data":[
    {"id":831,"type":"cardio","assigned":{"time":"10","distance":"1.5","incline":"2"},"result":{}}]}}}"""

/**
 * Each call parses the JSON again and returns a new object graph, so a test that changes the
 * returned workout does not affect later calls.
 */
fun storedWorkout(): Workout = Gson().fromJson(WORKOUT_JSON, Workout::class.java)

/** The stored workout with two sets in its superset; each superset exercise's set 2 copies its set 1. */
fun workoutWithTwoSupersetSets(): Workout =
    Gson().fromJson(WORKOUT_JSON.replace("\"sets\":1,\"superset\":1", "\"sets\":2,\"superset\":1"), Workout::class.java).apply {
        // The replace matches both 702 and 703, since each has "sets":1,"superset":1. 701
        // ("superset":0) and the cardio entry (no superset key) are left alone. Each of the two
        // exercises then gets a copy of its first set under id 900, so both second sets share that
        // id.
        for (id in listOf("702", "703")) exerciseMap[id]!!.set_data.let { it.add(it[0].copy(id = 900)) }
    }

/**
 * With edit, the intent carries "edit", the parsed stored workout as "event", and client 501.
 * configure runs last, so a test can replace any of these extras, for example its own "event".
 */
fun editorIntent(server: TestServer, edit: Boolean = true, configure: Intent.() -> Unit = {}): Intent {
    val intent = Intent().putExtra("user", server.user).putExtra("client_name", "Alex")
    if (edit) intent.putExtra("addOrEdit", "edit").putExtra("event", storedWorkout()).putExtra("client_id", "501")
    intent.configure()
    return intent
}

/**
 * setup() takes the activity through create, start and resume before the list is laid out.
 */
fun startEditor(server: TestServer, edit: Boolean = true, configure: Intent.() -> Unit = {}): AddEditWorkoutActivity {
    val activity = Robolectric.buildActivity(AddEditWorkoutActivity::class.java, editorIntent(server, edit, configure)).setup().get()
    layOut(activity)
    return activity
}

/** The drag-and-swipe callback of the ItemTouchHelper attached to a list. */
fun touchCallback(list: RecyclerView): ItemTouchHelper.Callback {
    // ItemTouchHelper attaches itself to the list as an item decoration, which is how it is found
    // here. single() throws if no helper is attached or if more than one is.
    val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
    // The callback is read from the helper's private field by reflection, because the helper gives
    // no getter for it.
    return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
}

/** Lays the editor's list out tall enough that every row exists. */
fun layOut(activity: AddEditWorkoutActivity) {
    // The always-true waitFor is used only to let pending main-thread work run before the list is
    // measured.
    waitFor { true }
    val list = list(activity)
    // An exact height of 20000 lets the RecyclerView bind every row at once instead of only those
    // that fit a screen.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
}

/** Lays a view out at the editor's width, as tall as its content. */
fun layOutWide(view: View) {
    // AT_MOST lets the view take its content's height, which the layout call then uses.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    view.layout(0, 0, 1080, view.measuredHeight)
}

fun list(activity: AddEditWorkoutActivity): RecyclerView = activity.findViewById(R.id.recyclerItems)

/**
 * The !! throws when the row has no holder, for example when no layout has run since the data
 * changed.
 */
fun holder(activity: AddEditWorkoutActivity, position: Int): RecyclerView.ViewHolder =
    list(activity).findViewHolderForAdapterPosition(position)!!

fun header(activity: AddEditWorkoutActivity): View = holder(activity, 0).itemView

/**
 * The cast fails if the last row is not the footer holder type.
 */
fun footer(activity: AddEditWorkoutActivity) =
    (holder(activity, list(activity).adapter!!.itemCount - 1) as com.evberio.fitsw.adapter.viewholder.AddEditFooterViewHolder).binding

fun texts(activity: AddEditWorkoutActivity) = visibleTexts(activity.window.decorView)

/** The dialog on top, after the main looper has run. */
fun latestDialog(): Dialog {
    // This waits only until some dialog has been shown, so the returned dialog may already be
    // dismissed.
    waitFor { ShadowDialog.getLatestDialog() != null }
    return ShadowDialog.getLatestDialog()
}

/** Types into the first text field of a dialog and presses its positive button. */
fun answerDialog(text: String? = null) {
    // Dialogs of any other class make this cast throw.
    val dialog = latestDialog() as androidx.appcompat.app.AlertDialog
    // Passing no text leaves every field untouched, for confirmation dialogs that have no input.
    // Otherwise the first EditText found depth-first gets the text.
    if (text != null) first<android.widget.EditText>(dialog.window!!.decorView)!!.setText(text)
    dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
    waitFor { true }
}

inline fun <reified T : View> first(view: View): T? = first(view, T::class.java)

/**
 * The search checks the view itself before its children, and children in index order. It returns
 * the first match, or null when nothing in the tree matches.
 */
fun <T : View> first(view: View, type: Class<T>): T? {
    if (type.isInstance(view)) return type.cast(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) first(view.getChildAt(i), type)?.let { return it }
    return null
}

/** Loses focus as when the trainer moves to another field. */
fun leave(field: View) {
    // The listener is called directly, so the view's real focus state does not change. A field
    // with no focus listener makes this throw.
    field.onFocusChangeListener.onFocusChange(field, false)
}
