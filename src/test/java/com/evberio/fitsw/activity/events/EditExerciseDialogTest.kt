/*
 * Robolectric tests of the workout editor's exercise dialog, the exercise picker and the
 * tracked-fields dialog, run against TestServer. Each test scripts JSON answers per endpoint
 * before starting the editor, then clicks views and checks both the texts shown and the forms the
 * app posted. Server answers arrive off the main thread, so every step that depends on one goes
 * through waitFor, which idles the main looper until its condition holds or ten seconds pass. A
 * few checks sleep and idle once more so that late, unwanted requests would still show up in the
 * recorded forms.
 */
package com.evberio.fitsw.activity.events

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.TestServer
import com.evberio.fitsw.TestServer.Companion.visibleTexts
import com.evberio.fitsw.TestServer.Companion.waitFor
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity
import com.evberio.fitsw.activity.exercise_progress.AssessmentExerciseProgressGraphActivity
import com.evberio.fitsw.activity.workout.ExerciseListActivity
import com.evberio.fitsw.adapter.ExerciseDynamicInputAdapterHolder
import com.evberio.fitsw.fragment.events.EditExerciseDialogFragment
import com.evberio.fitsw.fragment.workout.EditFieldsDialogFragment
import com.evberio.fitsw.model.exercise.ExercisesList
import com.evberio.fitsw.model.revamped.AssignedResult
import com.evberio.fitsw.model.revamped.Exercise
import com.evberio.fitsw.model.revamped.SetData
import com.evberio.fitsw.model.revamped.Workout
import com.evberio.fitsw.utils.IntegerEditText
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditExerciseDialogTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, and the server's
     * constructor points the app's base URL at it.
     */
    private val server = TestServer()

    /**
     * Shuts the mock server down after each test.
     */
    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds the {exercise: ...} answer for one id, found in storedWorkout()'s exercise map or
     * else in its cardio map. change edits that object before Gson writes it, and an id in neither
     * map fails at the !!.
     */
    private fun exerciseJson(id: String, change: (Exercise) -> Unit = {}) = Gson().toJson(mapOf("exercise" to
        storedWorkout().let { it.exerciseMap[id] ?: it.cardioMap[id] }!!.also(change)))

    /**
     * Returns the fragment tagged EditExerciseDialog once its dialog is showing, polling through
     * waitFor, which fails after ten seconds.
     */
    private fun dialog(activity: AddEditWorkoutActivity): EditExerciseDialogFragment {
        var fragment: EditExerciseDialogFragment? = null
        waitFor {
            fragment = activity.supportFragmentManager.findFragmentByTag("EditExerciseDialog") as EditExerciseDialogFragment?
            fragment?.dialog?.isShowing == true
        }
        return fragment!!
    }

    private fun view(dialog: EditExerciseDialogFragment) = dialog.dialog!!.window!!.decorView.also {
        layOutWide(it)
    }

    private fun grid(dialog: EditExerciseDialogFragment) = view(dialog).findViewById<RecyclerView>(R.id.rvDynamicInput)

    /** The input cells of one set's row, by their labels. */
    private fun cells(dialog: EditExerciseDialogFragment, set: Int): Map<String, EditText> {
        // The grid's adapter position is the set index; the !! fails when that row has no bound
        // holder.
        val row = grid(dialog).findViewHolderForAdapterPosition(set)!!.itemView.findViewById<RecyclerView>(R.id.rvDynamicItems)
        layOutWide(row)
        // Keys come in child order, since associate keeps insertion order. Each value is whichever
        // input the cell shows: etValue when it is visible, otherwise the EditText inside its
        // IntegerEditText.
        return (0 until row.childCount).map { row.getChildAt(it) }.associate { cell ->
            cell.findViewById<TextView>(R.id.tvFieldLabel).text.toString() to
                (if (cell.findViewById<View>(R.id.etValue).visibility == View.VISIBLE) cell.findViewById(R.id.etValue)
                else cell.findViewById<IntegerEditText>(R.id.ietValue).etInteger)
        }
    }

    /**
     * In the stored workout these tests use, position 2 of the editor's list holds assigned
     * exercise 701, whose library id is 11.
     */
    private fun openSquat(activity: AddEditWorkoutActivity): EditExerciseDialogFragment {
        holder(activity, 2).itemView.findViewById<View>(R.id.tvExerciseName).performClick()
        return dialog(activity)
    }

    @Test
    fun pickedExerciseIsAddedAndOpensTheDialog() {
        server.answer("exercises/add", exerciseJson("702"))
        server.answer("workouts/get", WORKOUT_JSON)
        server.answer("exercises/set_count", exerciseJson("702"))
        val activity = startEditor(server)
        // Add must start the picker for a result, with request code 88 and the current workout
        // 301.
        footer(activity).btnAddItem.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ExerciseListActivity::class.java.name, request.intent.component!!.className)
        assertEquals(88, request.requestCode)
        assertEquals("301", request.intent.getParcelableExtra<Workout>("event")!!.event_id)

        val picked = ExercisesList.ExerciseDetail("14", "Romanian Deadlift", "exercise")
        // Hands the picker's result back as RESULT_OK, with the picked exercise, the list and the
        // workout.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("exercise_detail", picked)
            .putExtra("exercise_list", ExercisesList(arrayListOf(picked))).putExtra("event", storedWorkout()))
        waitFor { server.formsTo("exercises/add").size == 1 }
        // The add form must carry the picked library id 14 and event 301.
        assertEquals(listOf("14", "301"), server.formsTo("exercises/add")[0].let { listOf(it["exercise_id"], it["event_id"]) })
        // The dialog that follows must show the picked name.
        assertEquals("Romanian Deadlift", view(dialog(activity)).findViewById<TextView>(R.id.tv_name_item).text.toString())
        // Adding also makes the editor fetch the workout again.
        waitFor { server.formsTo("workouts/get").isNotEmpty() }
    }

    @Test
    fun pickerListsTheLibraryAndReturnsTheChoice() {
        // One strength entry and one cardio entry, so the list must show both kinds.
        server.answer("exercises/library", """{"exercises":[{"exercise_id":"11","name":"Back Squat","type":"exercise"},
            {"exercise_id":"21","name":"Treadmill Run","type":"cardio"}]}""")
        val toReplace = storedWorkout().exerciseMap["701"]
        val intent = Intent().putExtra("user", server.user).putExtra("exercise_to_replace", toReplace)
        val picker = Robolectric.buildActivity(ExerciseListActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.rvExercises)
        waitFor { list.adapter?.itemCount == 2 }
        // Measuring and laying out give the list a size, so it creates the child rows read below.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Back Squat", "Treadmill Run"), visibleTexts(list))
        // Tapping the second row must finish the picker with RESULT_OK, carrying the choice, the
        // whole list of two, and the exercise_to_replace it was started with.
        list.getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        assertEquals("21", result.getParcelableExtra<ExercisesList.ExerciseDetail>("exercise_detail")!!.exerciseID)
        assertEquals(2, result.getParcelableExtra<ExercisesList>("exercise_list")!!.exercises.size)
        assertEquals("701", result.getParcelableExtra<Exercise>("exercise_to_replace")!!.exercise_id)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun progressRowOpensHistoryAndTappingTheNameSwapsTheExercise() {
        server.answer("exercises/set_count", exerciseJson("701"))
        server.answer("exercises/swap", exerciseJson("702"))
        server.answer("workouts/get", WORKOUT_JSON)
        val activity = startEditor(server)
        val dialog = openSquat(activity)
        // The progress row must open the history graph for library id 11.
        view(dialog).findViewById<View>(R.id.llProgress).performClick()
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(AssessmentExerciseProgressGraphActivity::class.java.name, "11"),
            listOf(history.component!!.className, history.getStringExtra("exerciseId")))

        // Tapping the name closes the dialog and starts the picker with request code 98, passing
        // exercise 701 as the one to replace.
        view(dialog).findViewById<View>(R.id.tv_name_item).performClick()
        waitFor { !dialog.isAdded }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(98, request.requestCode)
        val toReplace = request.intent.getParcelableExtra<Exercise>("exercise_to_replace")!!
        assertEquals("701", toReplace.exercise_id)

        // Returning Bench Press must post exercises/swap with the new library id 12, the assigned
        // id 701 and type exercise.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("exercise_detail", ExercisesList.ExerciseDetail("12", "Bench Press", "exercise"))
            .putExtra("exercise_to_replace", toReplace))
        waitFor { server.formsTo("exercises/swap").size == 1 }
        assertEquals(listOf("12", "701", "exercise"), server.formsTo("exercises/swap")[0].let { listOf(it["exercise_id"], it["assigned_id"], it["type"]) })
    }

    @Test
    fun setsValuesAndNotesReachTheServer() {
        // The count answer sets the first set's weight to "0", so the test can check how zero is
        // shown.
        server.answer("exercises/set_count", exerciseJson("701") { it.set_data[0].assigned.weight = "0" })
        server.answer("exercises/update_set", """{"exercise":null}""")
        server.answer("workouts/get", WORKOUT_JSON)
        val activity = startEditor(server)
        val dialog = openSquat(activity)
        // Opening sends the current count; the last set keeps its own values, and "0" shows empty.
        waitFor { server.formsTo("exercises/set_count").size == 1 }
        assertEquals("2", server.formsTo("exercises/set_count")[0]["sets"])
        // Waits on the adapter's own model, not only on its views, until the zero weight has
        // become empty.
        waitFor { (grid(dialog).adapter as ExerciseDynamicInputAdapterHolder?)?.exercise?.set_data?.get(0)?.assigned?.weight == "" }
        assertEquals(listOf("Reps", "Weight", "Rest"), cells(dialog, 0).keys.toList())
        // Set two has no reps or weight, only a rest of 90.
        assertEquals(listOf("", "", "90"), cells(dialog, 1).values.map { it.text.toString() })

        val weight = cells(dialog, 0).getValue("Weight")
        weight.setText("62.5")
        // Leaving the field after typing sends one update_set for set 801, with 62.5 under
        // update[assigned_weight].
        leave(weight)
        waitFor { server.formsTo("exercises/update_set").size == 1 }
        assertEquals(listOf("801", "62.5"), server.formsTo("exercises/update_set")[0].let { listOf(it["set_id"], it["update[assigned_weight]"]) })

        val firstSet = grid(dialog).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Belt on", firstSet.findViewById<EditText>(R.id.etNotes).text.toString())
        // The last set has other notes, so clearing the first set's leaves them alone.
        firstSet.findViewById<View>(R.id.btnClearNotes).performClick()
        waitFor { server.formsTo("exercises/update_set").size == 2 }
        // The sleep and one more idle give any extra update_set time to arrive, so the check below
        // would catch it.
        Thread.sleep(300)
        waitFor { true }
        // Only set 801 gets an empty notes update.
        assertEquals(listOf(listOf("801", "")), server.formsTo("exercises/update_set").drop(1)
            .map { listOf(it["set_id"], it["update[assigned_notes]"]) })

        val sets = view(dialog).findViewById<IntegerEditText>(R.id.iet_sets).etInteger
        sets.setText("45")
        waitFor { server.formsTo("exercises/set_count").size >= 2 }
        // 45 is rewritten to 30 in the field, and 30 is the count the server receives.
        assertEquals("30", sets.text.toString())
        assertEquals("30", server.formsTo("exercises/set_count").last()["sets"])
        sets.setText("0")
        // A count of 0 goes out as 1.
        waitFor { server.formsTo("exercises/set_count").last()["sets"] == "1" }

        // Done must close the dialog.
        view(dialog).findViewById<View>(R.id.done_item).performClick()
        waitFor { !dialog.isAdded }
    }

    @Test
    fun aNewSetTakesThePreviousSetsValuesAndSameNotesGoToEverySet() {
        val setTwo = AssignedResult("10", null, "70", "60", null, null, null, "5", "Belt on")
        // The opening answer gives set two these values, so a new third set has a previous set to
        // copy from.
        server.answer("exercises/set_count", exerciseJson("701") { it.set_data[1].assigned = setTwo })
        server.answer("exercises/update_set", """{"exercise":null}""")
        server.answer("workouts/get", WORKOUT_JSON)
        val activity = startEditor(server)
        val dialog = openSquat(activity)
        waitFor { server.formsTo("exercises/set_count").size == 1 }
        // Before the count is raised, the answer gains an empty third set, 803, as the server
        // would send once the count goes to 3.
        server.answer("exercises/set_count", exerciseJson("701") {
            it.set_data[1].assigned = setTwo
            it.set_data.add(SetData(id = 803, type = "exercise"))
        })
        view(dialog).findViewById<IntegerEditText>(R.id.iet_sets).etInteger.setText("3")
        waitFor { (grid(dialog).adapter as ExerciseDynamicInputAdapterHolder?)?.exercise?.set_data?.size == 3 }
        val added = (grid(dialog).adapter as ExerciseDynamicInputAdapterHolder).exercise.set_data[2].assigned
        // The new set copies set two's reps, weight, time, rest and notes.
        assertEquals(listOf("10", "70", "5", "60", "Belt on"), listOf(added.reps, added.weight, added.time, added.rest, added.notes))

        // All three sets now share the notes Belt on, so clearing set one's notes sends an update
        // for each of 801, 802 and 803.
        grid(dialog).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnClearNotes).performClick()
        waitFor { server.formsTo("exercises/update_set").size == 3 }
        assertEquals(setOf("801", "802", "803"), server.formsTo("exercises/update_set").map { it["set_id"] }.toSet())
    }

    @Test
    fun aSupersetsDialogShowsTheTappedSetOnly() {
        // Set two of exercise 702 gets its own values and notes, so the dialog's content can be
        // told apart from set one's.
        val workout = workoutWithTwoSupersetSets().apply {
            exerciseMap["702"]!!.set_data[1].assigned = AssignedResult("6", "10", "45", null, null, null, null, null, "Pause")
        }
        server.answer("exercises/set_count", Gson().toJson(mapOf("exercise" to workout.exerciseMap["702"])))
        val activity = startEditor(server) { putExtra("event", workout) }
        // Child 1 of the card's llSets is set two's row; clicking its first cell opens the dialog
        // for that set.
        val setTwo = (holder(activity, 3).itemView.findViewById<android.view.ViewGroup>(R.id.llSets)).getChildAt(1) as RecyclerView
        layOutWide(setTwo)
        setTwo.getChildAt(0).performClick()
        val dialog = dialog(activity)
        waitFor { server.formsTo("exercises/set_count").size == 1 }
        waitFor { grid(dialog).adapter != null }
        // The grid holds only the tapped set, with its own values 6, 10 and 45 and its notes
        // Pause.
        assertEquals(1, grid(dialog).adapter!!.itemCount)
        assertEquals(listOf("6", "10", "45"), cells(dialog, 0).values.map { it.text.toString() })
        assertEquals("Pause", grid(dialog).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.etNotes).text.toString())
    }

    @Test
    fun repRangeIsFollowedByItsUpperLimitAndNotesHaveTheirOwnField() {
        // Notes listed first take no grid slot.
        server.answer("exercises/set_count", exerciseJson("702") { it.tracked_items.remove("notes"); it.tracked_items.add(0, "notes") })
        val activity = startEditor(server)
        // Opens the dialog for exercise 702 directly through the activity's click handler, with
        // both index arguments set to 0.
        activity.onExerciseClicked((activity.event as Workout).exerciseMap["702"], 0, 0)
        val dialog = dialog(activity)
        waitFor { grid(dialog).adapter != null }
        // Rep range takes two cells, the range and its upper limit, and both come ahead of weight.
        assertEquals(listOf("Rep range", "Upper limit", "Weight"), cells(dialog, 0).keys.toList())
        assertEquals(listOf("8", "12", "40"), cells(dialog, 0).values.map { it.text.toString() })
        // Notes show in the row's own notes area instead.
        assertEquals(View.VISIBLE, grid(dialog).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llNotes).visibility)
    }

    /**
     * Opens the exercise dialog for one id, then presses its edit-fields button, and returns the
     * shown fields dialog with its laid-out root. set_count is answered first because opening the
     * exercise dialog sends that request.
     */
    private fun fieldsDialog(activity: AddEditWorkoutActivity, id: String, cardio: Boolean = false): Pair<EditFieldsDialogFragment, View> {
        server.answer("exercises/set_count", exerciseJson(id))
        val workout = activity.event as Workout
        activity.onExerciseClicked(if (cardio) workout.cardioMap[id] else workout.exerciseMap[id], 0, 0)
        val dialog = dialog(activity)
        view(dialog).findViewById<View>(R.id.btn_edit_fields).performClick()
        val fields = shownFieldsDialog(activity)
        val root = fields.dialog!!.window!!.decorView
        layOutWide(root)
        return fields to root
    }

    /** The edit-fields dialog shown over the activity's edit-exercise dialog. */
    private fun shownFieldsDialog(activity: AddEditWorkoutActivity): EditFieldsDialogFragment {
        var fields: EditFieldsDialogFragment? = null
        waitFor {
            // The fields dialog belongs to the exercise dialog's child fragment manager, so each
            // lookup goes through dialog(activity).
            fields = dialog(activity).childFragmentManager.findFragmentByTag("EditFieldsDialog") as EditFieldsDialogFragment?
            fields?.dialog?.isShowing == true
        }
        return fields!!
    }

    /**
     * The first visible text of each child row, or null for a row without one.
     */
    private fun labels(list: RecyclerView) = (0 until list.childCount).map { visibleTexts(list.getChildAt(it)).firstOrNull() }

    @Test
    fun trackedFieldsAreChangedAndSent() {
        server.answer("exercises/tracked_items", exerciseJson("702"))
        val activity = startEditor(server)
        val (fields, root) = fieldsDialog(activity, "702")
        val untracked = root.findViewById<RecyclerView>(R.id.rvUntrackedFields)
        // Exercise 702 starts with RPE, Rest and Time untracked, so child 1 is Rest.
        assertEquals(listOf("RPE", "Rest", "Time"), labels(untracked))
        untracked.getChildAt(1).findViewById<CheckBox>(R.id.cbTracked).performClick()
        // Notes stay last.
        assertEquals(4, root.findViewById<RecyclerView>(R.id.rvTrackedFields).adapter!!.itemCount)
        assertEquals(listOf("rep_range", "weight", "rest", "notes"), fields.exercise!!.tracked_items)

        // Dragging Rest onto Weight swaps them, and each row's box then untracks its own field.
        layOutWide(root)
        val tracked = root.findViewById<RecyclerView>(R.id.rvTrackedFields)
        touchCallback(tracked).onMove(tracked, tracked.findViewHolderForAdapterPosition(2)!!, tracked.findViewHolderForAdapterPosition(1)!!)
        layOutWide(root)
        // After the swap, position 2 holds weight, so this click untracks weight and keeps rest.
        tracked.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<CheckBox>(R.id.cbTracked).performClick()
        assertEquals(listOf("rep_range", "rest", "notes"), fields.exercise!!.tracked_items)

        (fields.dialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Saving posts exercises/tracked_items for 702 with type exercise.
        waitFor { server.formsTo("exercises/tracked_items").size == 1 }
        assertEquals(listOf("702", "exercise"), server.formsTo("exercises/tracked_items")[0].let { listOf(it["exercise_id"], it["type"]) })
        waitFor { !fields.isAdded }
        // The rebuilt dialog sends each set count once.
        val dialog = activity.supportFragmentManager.findFragmentByTag("EditExerciseDialog") as EditExerciseDialogFragment
        waitFor { server.formsTo("exercises/set_count").size >= 2 }
        view(dialog).findViewById<IntegerEditText>(R.id.iet_sets).etInteger.setText("3")
        waitFor { server.formsTo("exercises/set_count").any { it["sets"] == "3" } }
        // The sleep and final idle let a duplicate count arrive before the full list is checked: 1
        // from the first opening, 1 from the rebuilt dialog, then the typed 3.
        Thread.sleep(300)
        waitFor { true }
        assertEquals(listOf("1", "1", "3"), server.formsTo("exercises/set_count").map { it["sets"] })
    }

    @Test
    fun aFieldsDialogRestoredAfterRotationStillSaves() {
        server.answer("exercises/tracked_items", exerciseJson("702"))
        // Keeps the controller so the activity can be recreated, as on rotation.
        val controller = Robolectric.buildActivity(AddEditWorkoutActivity::class.java, editorIntent(server)).setup()
        fieldsDialog(controller.get(), "702")
        controller.recreate()
        // The fragment manager restores the fields dialog after recreate, so the test finds it
        // again.
        val fields = shownFieldsDialog(controller.get())
        // The restored dialog has no listener to tell; the answer must not crash the app.
        val crashes = ArrayList<Throwable>()
        // Errors reaching RxJava's global handler are collected instead of thrown, so the test can
        // assert there were none.
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        try {
            (fields.dialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { server.formsTo("exercises/tracked_items").size == 1 }
            // The sleep gives the answer time to reach its handler before the dialog is checked.
            Thread.sleep(300)
            waitFor { !fields.isAdded }
        } finally {
            // Resetting in finally keeps the global handler from leaking into other tests.
            RxJavaPlugins.reset()
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun cardioTracksAtMostSixFields() {
        val activity = startEditor(server)
        val (fields, root) = fieldsDialog(activity, "704", cardio = true)
        val untracked = root.findViewById<RecyclerView>(R.id.rvUntrackedFields)
        // Cardio 704 starts with four untracked fields and three tracked, out of the six allowed.
        assertEquals(listOf("RPE", "Resistance", "Rest", "Notes"), labels(untracked))
        assertEquals("3/6", root.findViewById<TextView>(R.id.tvTrackedFraction).text.toString())
        // Each pass tracks the current first untracked field; the list shrinks, so it is laid out
        // again and child 0 is read anew.
        for (n in 0 until 3) {
            layOutWide(untracked)
            untracked.getChildAt(0).findViewById<CheckBox>(R.id.cbTracked).performClick()
        }
        assertEquals(6, fields.exercise!!.tracked_items.size)
        layOutWide(untracked)
        val last = untracked.getChildAt(0).findViewById<CheckBox>(R.id.cbTracked)
        // A seventh tick is refused: the box stays unchecked and six fields stay tracked.
        last.performClick()
        assertFalse(last.isChecked)
        assertEquals(6, fields.exercise!!.tracked_items.size)
    }
}
