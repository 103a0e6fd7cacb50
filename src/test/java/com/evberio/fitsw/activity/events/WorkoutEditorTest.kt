/*
 * Robolectric tests of the add, edit and copy workout editor. With the stored workout the adapter
 * rows are: 0 the header, 1 heading 601, 2 single exercise 701, 3 the superset of 702 and 703, 4
 * cardio 704, and 5 the footer. The tests stub endpoints and act through views or by calling
 * activity callbacks directly (onDateSet, onExerciseSwiped, saveDetails). They then check the
 * forms the server received and how the list looks after the answer. Where a test checks that
 * nothing more was sent, it sleeps and then drains pending work before counting forms.
 */
package com.evberio.fitsw.activity.events

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.TestServer
import com.evberio.fitsw.TestServer.Companion.waitFor
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity
import com.evberio.fitsw.adapter.events.AddEditWorkoutAdapter
import com.evberio.fitsw.adapter.events.WorkoutIndividualExerciseItemAdapter
import com.evberio.fitsw.model.revamped.Workout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

@RunWith(RobolectricTestRunner::class)
class WorkoutEditorTest {
    private val server = TestServer()

    @After
    fun tearDown() = server.shutdown()


    /**
     * This overload takes the activity and passes on its list, so the top-level helper is reached
     * through its RecyclerView parameter type.
     */
    private fun touchCallback(activity: AddEditWorkoutActivity) = touchCallback(list(activity))

    @Test
    fun newWorkoutIsCreatedByItsNameOnly() {
        server.answer("workouts/create", """{"event_id":"900","workout_id":"901","title":"Push Day","routine":[]}""")
        // Without edit there is no stored event. The configure block gives the client and the
        // favorite flag instead.
        val activity = startEditor(server, edit = false) { putExtra("client_id", "501").putExtra("is_favorite", true) }
        assertEquals("Add Workout", activity.supportActionBar!!.title)

        footer(activity).btnAddItem.performClick()
        // Adding an item before the workout has a name only shows a message.
        waitFor { texts(activity).contains("Please enter the workout name first.") }

        val title = header(activity).findViewById<EditText>(R.id.etTitle)
        // Leaving an empty title creates nothing.
        leave(title)
        assertTrue(server.formsTo("workouts/create").isEmpty())

        title.setText("Push Day")
        leave(title)
        waitFor { server.formsTo("workouts/create").size == 1 }
        val form = server.formsTo("workouts/create")[0]
        // There is no date extra, so the date goes out empty. The true favorite flag is sent as
        // "1".
        assertEquals(listOf("Push Day", "", "501", "1"), listOf(form["title"], form["date"], form["client_id"], form["is_favorite"]))
        // The event is replaced by the one in the create answer, id 900.
        waitFor { activity.event.event_id == "900" }
    }

    @Test
    fun pickedDateIsSentPaddedAndShown() {
        server.answer("workouts/update", WORKOUT_JSON.replace("2026-12-21", "2026-03-05"))
        val activity = startEditor(server)
        header(activity).findViewById<View>(R.id.etEventDate).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("DatePickerDialog") is DatePickerDialog }

        // The month argument counts from zero, so month 2 and day 5 are sent as 03 and 05, padded
        // to two digits.
        activity.onDateSet(null, 2026, 2, 5)
        waitFor { server.formsTo("workouts/update").isNotEmpty() }
        assertEquals("2026-03-05", server.formsTo("workouts/update")[0]["date"])
        // Only the date is sent. Fields that did not change, such as the title, are left out of
        // the form.
        assertNull(server.formsTo("workouts/update")[0]["title"])
        // The answer rebinds the header, so the list is laid out again before the field is read.
        layOut(activity)
        waitFor { header(activity).findViewById<EditText>(R.id.etEventDate).text.toString() == "2026-03-05" }
    }

    @Test
    fun dateExtraCreatesTheWorkoutOnThatDate() {
        server.answer("workouts/create", """{"event_id":"900","date":"2026-12-24","routine":[]}""")
        // With a date extra, the workout is created on start with that date, and no name needs to
        // be typed.
        startEditor(server, edit = false) { putExtra("date_extra", "2026-12-24") }
        waitFor { server.formsTo("workouts/create").size == 1 }
        assertEquals("2026-12-24", server.formsTo("workouts/create")[0]["date"])
    }

    @Test
    fun detailsOfAStoredWorkoutAreUpdatedOnFocusLoss() {
        server.answer("workouts/update", WORKOUT_JSON)
        val activity = startEditor(server)
        val note = header(activity).findViewById<EditText>(R.id.etTrainerNote)
        note.setText("Slow eccentrics")
        leave(note)
        waitFor { server.formsTo("workouts/update").size == 1 }
        // An unchanged field sends nothing.
        leave(header(activity).findViewById<EditText>(R.id.etDescription))
        // The pause gives any late request time to be sent before the forms are counted.
        Thread.sleep(300)
        waitFor { true }
        assertEquals(1, server.formsTo("workouts/update").size)
        val form = server.formsTo("workouts/update")[0]
        // The form holds the event id and the changed note only.
        assertEquals(listOf("301", "Slow eccentrics", null, null), listOf(form["event_id"], form["trainer_note"], form["title"], form["description"]))
    }

    @Test
    fun aFocusedHeaderFieldKeepsItsTextThroughAnUpdateAnswer() {
        server.answer("workouts/update", WORKOUT_JSON.replace("Lower Body", "Leg Day"))
        val activity = startEditor(server)
        val title = header(activity).findViewById<EditText>(R.id.etTitle)
        // Moving focus from the title to the description sends the title.
        title.requestFocus()
        title.setText("Leg Day")
        header(activity).findViewById<EditText>(R.id.etDescription).apply { requestFocus(); setText("Squ") }
        // The title is the only field sent so far, because the description still has focus.
        waitFor { server.formsTo("workouts/update").size == 1 }
        waitFor { (activity.event as com.evberio.fitsw.model.revamped.Workout).title == "Leg Day" }
        layOut(activity)
        val description = header(activity).findViewById<EditText>(R.id.etDescription)
        // The answer carries the description "Squats", but the focused field keeps the typed "Squ"
        // and its focus.
        assertEquals(listOf("Leg Day", "Squ", true), listOf(header(activity).findViewById<EditText>(R.id.etTitle).text.toString(),
            description.text.toString(), description.hasFocus()))
        assertEquals(1, server.formsTo("workouts/update").size)
        // It is sent once the trainer leaves it.
        description.clearFocus()
        waitFor { server.formsTo("workouts/update").size == 2 }
        assertEquals("Squ", server.formsTo("workouts/update")[1]["description"])
    }

    @Test
    fun editModeShowsTheStoredRoutine() {
        // The copying extra changes the title bar and makes the footer's button read "Save copy".
        val activity = startEditor(server) { putExtra("copying", true) }
        assertEquals("Copy Workout", activity.supportActionBar!!.title)
        val texts = texts(activity)
        // The expected texts include a range built from reps and reps_upper_limit ("8-12"), the
        // set note with its prefix and the superset's set count.
        assertTrue(texts.containsAll(listOf("Lower Body", "2026-12-21", "Main lifts", "Back Squat", "Belt on".let { "Set notes: $it" },
            "8", "60", "90", "Superset: 1 sets", "Romanian Deadlift", "8-12", "Plank", "45", "1.5", "Save copy")))
        // A single exercise lists each set; a superset lists each set across its exercises.
        val single = first<androidx.recyclerview.widget.RecyclerView>(holder(activity, 2).itemView.findViewById(R.id.llSets))!!
        // 701 has two sets, so its list has two rows.
        assertEquals(2, (single.adapter as WorkoutIndividualExerciseItemAdapter).itemCount)
        val superset = first<androidx.recyclerview.widget.RecyclerView>(holder(activity, 3).itemView.findViewById(R.id.llSets))!!
        // The superset has one set but two rows: one for each of 702 and 703 in that set.
        assertEquals(2, (superset.adapter as WorkoutIndividualExerciseItemAdapter).itemCount)
    }

    @Test
    fun setRowsShowTheirOwnSetsNotesVideoAndRepMode() {
        // 701's first set gets result notes and a video and its second set an empty video. 702's
        // copied second set is switched from a range to plain reps.
        val workout = workoutWithTwoSupersetSets().apply {
            exerciseMap["701"]!!.set_data[0].apply { result.notes = "Felt heavy"; resultVideoUrl = "https://example.com/v.mp4" }
            exerciseMap["701"]!!.set_data[1].resultVideoUrl = ""
            exerciseMap["702"]!!.set_data[1].repRange = 0
        }
        val activity = startEditor(server) { putExtra("event", workout) }
        // A holder that showed a set without notes or video shows them for the set it gets next.
        val sets = first<RecyclerView>(holder(activity, 2).itemView.findViewById(R.id.llSets))!!
        // After the swap, row 1 holds the set that has notes and a video. Its holder was first
        // bound to a set without them, so this checks that hidden views are shown again.
        java.util.Collections.swap(workout.exerciseMap["701"]!!.set_data, 0, 1)
        sets.adapter!!.notifyDataSetChanged()
        layOutWide(sets)
        val row = sets.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.tvSetNotes, R.id.tvResultNotes, R.id.slideUploadVideo).map { row.findViewById<View>(it).visibility })
        // A superset's second set shows its own plain reps, though the first set is a range.
        val setTwo = holder(activity, 3).itemView.findViewById<android.view.ViewGroup>(R.id.llSets).getChildAt(1) as RecyclerView
        layOutWide(setTwo)
        // Set two shows plain reps "8", not set one's "8-12".
        assertEquals("8", setTwo.getChildAt(0).findViewById<android.widget.TextView>(R.id.reps).text.toString())
    }

    @Test
    fun headingsAreCreatedRenamedAndDeleted() {
        // After a heading is created, the workout is reloaded through this endpoint.
        server.answer("workouts/get", WORKOUT_JSON)
        server.answer("headings/create", """{"heading":{"id":"605","type":"heading","heading":"Cool-down"}}""")
        server.answer("headings/edit", """{"heading":{"id":"601","type":"heading","heading":"Strength"}}""")
        server.answer("headings/remove", """{"heading":{"id":"601","type":"heading"}}""")
        val activity = startEditor(server)

        footer(activity).btnAddHeader.performClick()
        answerDialog("Cool-down")
        waitFor { server.formsTo("headings/create").size == 1 }
        // The order number is 2 plus the routine's headings.
        assertEquals(listOf("Cool-down", "401", "3"), server.formsTo("headings/create")[0].let { listOf(it["name"], it["workout_id"], it["order"]) })
        waitFor { server.formsTo("workouts/get").size == 1 }

        holder(activity, 1).itemView.findViewById<View>(R.id.tvHeading).performClick()
        assertEquals("Main lifts", first<EditText>(latestDialog().window!!.decorView)!!.text.toString())
        answerDialog("Strength")
        waitFor { server.formsTo("headings/edit").size == 1 }
        // email and access_token are dropped, so only heading_id and name are compared.
        assertEquals(mapOf("heading_id" to "601", "name" to "Strength"), server.formsTo("headings/edit")[0].filterKeys { it != "email" && it != "access_token" })

        // The swipe handler is called directly with the heading row, and it asks for confirmation
        // first.
        activity.onExerciseSwiped(holder(activity, 1))
        answerDialog()
        waitFor { server.formsTo("headings/remove").size == 1 }
        assertEquals("601", server.formsTo("headings/remove")[0]["heading_id"])
    }

    @Test
    fun supersetsAreMadeSplitSetAndDeleted() {
        server.answer("supersets/create", WORKOUT_JSON)
        server.answer("supersets/split", WORKOUT_JSON)
        server.answer("supersets/sets", WORKOUT_JSON)
        server.answer("supersets/delete", WORKOUT_JSON)
        val activity = startEditor(server)

        // Superset mode shows a checkbox on each row. The list is laid out again so those rows are
        // bound.
        footer(activity).btnSuperset.performClick()
        layOut(activity)
        holder(activity, 2).itemView.findViewById<View>(R.id.cbSelect).performClick()
        // Rows 2 and 4 are 701 and the cardio 704, so the new superset mixes both types.
        holder(activity, 4).itemView.findViewById<View>(R.id.cbSelect).performClick()
        footer(activity).btnSupersetDone.performClick()
        waitFor { server.formsTo("supersets/create").size == 1 }
        assertEquals(listOf("exercise", "701", "cardio", "704"), server.formsTo("supersets/create")[0]
            .let { listOf(it["exercises[0][type]"], it["exercises[0][id]"], it["exercises[1][type]"], it["exercises[1][id]"]) })

        // Each answer is the stored JSON again, so the superset is still at row 3.
        layOut(activity)
        holder(activity, 3).itemView.findViewById<View>(R.id.btnSplit).performClick()
        waitFor { server.formsTo("supersets/split").size == 1 }
        // The split is identified by the superset's color, 9, and the workout id.
        assertEquals(listOf("9", "401"), server.formsTo("supersets/split")[0].let { listOf(it["color"], it["workout_id"]) })

        layOut(activity)
        holder(activity, 3).itemView.findViewById<View>(R.id.tvSupersetSets).performClick()
        answerDialog("4")
        waitFor { server.formsTo("supersets/sets").size == 1 }
        // The set count goes out under 702, the superset's first exercise.
        assertEquals(listOf("702", "4"), server.formsTo("supersets/sets")[0].let { listOf(it["exercise_id"], it["sets"]) })

        layOut(activity)
        activity.onExerciseSwiped(holder(activity, 3))
        answerDialog()
        waitFor { server.formsTo("supersets/delete").size == 1 }
        // The superset is deleted by event id and color.
        assertEquals(listOf("301", "9"), server.formsTo("supersets/delete")[0].let { listOf(it["event_id"], it["color"]) })
    }

    @Test
    fun dragSendsOneOrderAndARefusalBringsBackTheServersOrder() {
        server.answer("workouts/get", WORKOUT_JSON)
        // A success flag of "0" makes the server refuse the order.
        server.answer("workouts/order", "null", success = "0")
        val activity = startEditor(server)
        val callback = touchCallback(activity)
        // The header and footer can be neither dragged nor swiped.
        assertEquals(0, callback.getMovementFlags(list(activity), holder(activity, 0)))
        assertEquals(0, callback.getMovementFlags(list(activity), holder(activity, 5)))
        // No row can be moved onto the header.
        assertFalse(callback.onMove(list(activity), holder(activity, 2), holder(activity, 0)))

        // 701 moves above the heading, so the rows become header, 701, heading, superset, cardio,
        // footer.
        assertTrue(callback.onMove(list(activity), holder(activity, 2), holder(activity, 1)))
        layOut(activity)
        // The superset, now at row 3, moves above the heading at row 2.
        assertTrue(callback.onMove(list(activity), holder(activity, 3), holder(activity, 2)))
        waitFor { server.formsTo("workouts/order").isNotEmpty() }
        // Two moves are sent as one order request. The pause checks that no second request
        // follows.
        Thread.sleep(700)
        waitFor { true }
        assertEquals(1, server.formsTo("workouts/order").size)
        val order = server.formsTo("workouts/order")[0]
        // The superset is sent as its two exercises in turn, and the heading is sent with type
        // "heading".
        assertEquals(listOf("701", "702", "703", "601", "704"), (0..4).map { order["order[$it][id]"] })
        assertEquals("heading", order["order[3][type]"])
        // The server refused the order: the progress goes and the workout is reloaded from the server.
        waitFor { server.formsTo("workouts/get").size == 1 }
        // No progress dialog is left showing after the refusal.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<SweetAlertDialog>().none { it.isShowing })
        layOut(activity)
        // The reload brings back the server's order, with the heading at row 1.
        waitFor { (holder(activity, 1).itemView.findViewById<View>(R.id.tvHeading)).visibility == View.VISIBLE }
    }

    @Test
    fun swipedExerciseIsDeletedAfterConfirming() {
        server.answer("exercises/delete", WORKOUT_JSON)
        val activity = startEditor(server)
        // Swiping row 2 deletes exercise 701 once the dialog is confirmed.
        touchCallback(activity).onSwiped(holder(activity, 2), ItemTouchHelper.START)
        answerDialog()
        waitFor { server.formsTo("exercises/delete").size == 1 }
        assertEquals(listOf("701", "exercise"), server.formsTo("exercises/delete")[0].let { listOf(it["exercise_id"], it["type"]) })
    }

    @Test
    fun compactModeIsLocalBeforeTheWorkoutExistsAndStoredAfter() {
        // The draft has no stored workout, so the switch changes only the local view and sends
        // nothing.
        val draft = startEditor(server, edit = false)
        header(draft).findViewById<SwitchCompat>(R.id.switchCompact).isChecked = true
        layOut(draft)
        assertTrue(header(draft).findViewById<SwitchCompat>(R.id.switchCompact).isChecked)
        assertTrue(server.formsTo("workouts/compact_mode").isEmpty())

        server.answer("workouts/compact_mode", WORKOUT_JSON.replace("\"compact_mode\":0", "\"compact_mode\":1"))
        val activity = startEditor(server)
        header(activity).findViewById<SwitchCompat>(R.id.switchCompact).isChecked = true
        waitFor { server.formsTo("workouts/compact_mode").size == 1 }
        assertEquals(listOf("301", "1"), server.formsTo("workouts/compact_mode")[0].let { listOf(it["event_id"], it["compact_mode"]) })
        // Compact mode shows one row for the single exercise.
        waitFor { layOut(activity); (first<androidx.recyclerview.widget.RecyclerView>(holder(activity, 2).itemView.findViewById(R.id.llSets))!!.adapter!!.itemCount) == 1 }

        // A refused answer keeps the workout and the requested mode.
        server.answer("workouts/compact_mode", "null", success = "0")
        header(activity).findViewById<SwitchCompat>(R.id.switchCompact).isChecked = false
        waitFor { server.formsTo("workouts/compact_mode").size == 2 }
        // The refused answer leaves the workout as it was, with two rows, while the switch keeps
        // the mode the trainer asked for.
        waitFor { layOut(activity); (first<androidx.recyclerview.widget.RecyclerView>(holder(activity, 2).itemView.findViewById(R.id.llSets))!!.adapter!!.itemCount) == 2 }
        assertEquals("Lower Body", header(activity).findViewById<EditText>(R.id.etTitle).text.toString())
        assertFalse(header(activity).findViewById<SwitchCompat>(R.id.switchCompact).isChecked)

        // An answer without a stored mode reads as off.
        server.answer("workouts/compact_mode", WORKOUT_JSON.replace("\"compact_mode\":0,", ""))
        header(activity).findViewById<SwitchCompat>(R.id.switchCompact).isChecked = true
        waitFor { (activity.event as Workout).compact_mode == null }
        layOut(activity)
        assertFalse(header(activity).findViewById<SwitchCompat>(R.id.switchCompact).isChecked)
    }

    @Test
    fun deletingTheWorkoutClosesWithResultMinus1000() {
        server.answer("workouts/delete", "null")
        val activity = startEditor(server)
        footer(activity).btnDelete.performClick()
        answerDialog()
        waitFor { server.formsTo("workouts/delete").size == 1 }
        // The event id is sent as an array parameter.
        assertEquals("301", server.formsTo("workouts/delete")[0]["event_ids[]"])
        // The activity sets result code -1000 and then finishes.
        assertEquals(-1000, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updateSendsTheEventsOptionsAndCloses() {
        server.answer("events/additional_options", "null", success = "0")
        val activity = startEditor(server)
        // A refused save keeps the screen open.
        footer(activity).btnUpdate.performClick()
        waitFor { server.formsTo("events/additional_options").size == 1 }
        // The pause lets the refused answer be handled, so the check that the screen is open comes
        // after it.
        Thread.sleep(300)
        waitFor { true }
        assertFalse(activity.isFinishing)
        server.answer("events/additional_options", "null")
        footer(activity).btnUpdate.performClick()
        waitFor { activity.isFinishing }
        // The first form, the refused one, already carries the same fields as the form that
        // succeeded.
        val form = server.formsTo("events/additional_options")[0]
        // Each value is copied from the stored event's fields in the JSON.
        assertEquals(listOf("301", "workout", "1", "0", "s", "f", "i", "example.com/warm-up", "Warm-up", "Video", "2026-12-21"),
            listOf("event_id", "event_type", "keep_pdf", "keep_images", "share_link", "folder_id", "event_icon",
                "event_link", "event_name", "event_link_name", "date").map { form[it] })
    }

    @Test
    fun linkButtonOpensTheEventsLink() {
        val activity = startEditor(server)
        header(activity).findViewById<View>(R.id.btnLink).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/warm-up", opened.dataString)
    }

    @Test
    fun setValuesAreSentWithTheirFieldCodes() {
        server.answer("exercises/update_set", """{"exercise":null}""")
        val activity = startEditor(server)
        val workout = activity.event as com.evberio.fitsw.model.revamped.Workout
        val squat = workout.exerciseMap["701"]!!
        // Index 1 is set 802. The field name "weight" becomes update[assigned_weight].
        activity.saveDetails(squat, 1, "weight", "62.5", true, false, false)
        // This notes call is the only one whose last flag is true, and it yields updates for both
        // sets, 801 and 802.
        activity.saveDetails(squat, 0, "notes", "Slow", true, false, true)
        // "rep_range" is sent as assigned_reps.
        activity.saveDetails(squat, 0, "rep_range", "6", true, false, false)
        activity.saveDetails(squat, 0, "reps_upper_limit", "10", true, false, false)
        // Of the six expected updates, none is for rpe.
        activity.saveDetails(squat, 0, "rpe", "8", true, false, false)
        activity.saveDetails(workout.cardioMap["704"]!!, 0, "incline", "3", true, false, false)
        waitFor { server.formsTo("exercises/update_set").size == 6 }
        // Only set_id and the update keys are kept for the comparison.
        val updates = server.formsTo("exercises/update_set").map { f -> f.filterKeys { it.startsWith("update") || it == "set_id" } }
        assertEquals(setOf(
            mapOf("set_id" to "802", "update[assigned_weight]" to "62.5"),
            mapOf("set_id" to "801", "update[assigned_notes]" to "Slow"),
            mapOf("set_id" to "802", "update[assigned_notes]" to "Slow"),
            mapOf("set_id" to "801", "update[assigned_reps]" to "6"),
            mapOf("set_id" to "801", "update[assigned_reps_upper_limit]" to "10"),
            mapOf("set_id" to "831", "update[assigned_incline]" to "3")), updates.toSet())
        // The local set 802 already holds the new weight.
        assertEquals("62.5", squat.set_data[1].assigned.weight)
    }
}
