/*
 * Robolectric tests for the screens the workout editor opens: the feedback prompt after updates,
 * the additional-clients picker, the thumbnail upload, the exercise demo video and the exercise
 * history screen. Each test stubs endpoint answers on a TestServer and opens the editor with
 * startEditor. It then clicks a view and waits until the forms the server received, or the state
 * of the resulting fragment or activity, match what is expected. The server is shut down after
 * every test.
 */
package com.evberio.fitsw.activity.events

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.TestServer
import com.evberio.fitsw.TestServer.Companion.visibleTexts
import com.evberio.fitsw.TestServer.Companion.waitFor
import com.evberio.fitsw.activity.exercise_progress.AssessmentExerciseProgressGraphActivity
import com.evberio.fitsw.fragment.utility.ImageUploadFragment
import com.evberio.fitsw.fragment.workout.WorkoutAddClientsFragment
import com.evberio.fitsw.fragment.workout.YouTubeVideoFragment
import com.evberio.fitsw.utils.ReviewsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SideScreensTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh server.
     */
    private val server = TestServer()

    @After
    fun tearDown() = server.shutdown()

    /** The superset's first set row: the exercise's name, demo and history buttons show there. */
    private fun supersetSetRow(activity: com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity): View {
        // In the stored workout, row 3 is the superset of 702 and 703. Its llSets area holds a
        // nested list that must be laid out before it has child rows.
        val sets = first<RecyclerView>(holder(activity, 3).itemView.findViewById(R.id.llSets))!!
        layOutWide(sets)
        return sets.getChildAt(0)
    }

    @Test
    fun feedbackIsAskedOnceAfterAFewUpdatesThenTheEditorCloses() {
        server.answer("events/additional_options", "null")
        // Each of these runs counts one interaction and closes the editor with no prompt. The
        // count lives in ReviewsUtil and outlives each activity, so the run after them is the one
        // that prompts.
        repeat(ReviewsUtil.INTERACTIONS_BEFORE_FEEDBACK - 1) {
            val activity = startEditor(server)
            footer(activity).btnUpdate.performClick()
            waitFor { activity.isFinishing }
        }
        val activity = startEditor(server)
        footer(activity).btnUpdate.performClick()
        var feedback: ReviewsUtil.FeedbackDialogFragment? = null
        waitFor {
            feedback = activity.supportFragmentManager.findFragmentByTag("FeedbackDialog") as ReviewsUtil.FeedbackDialogFragment?
            feedback?.dialog?.isShowing == true
        }
        // While the prompt is showing, the editor stays open.
        assertFalse(activity.isFinishing)
        (feedback!!.dialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { activity.isFinishing }
        // After the prompt has been shown once, another interaction no longer asks for feedback.
        assertFalse(ReviewsUtil.registerInteraction())
    }

    @Test
    fun additionalClientsArePickedAndSavedToTheEvent() {
        // Client 501 is the event's own client. Jordan Lee comes back already selected.
        server.answer("clients/list", """[{"id":"501","name":"Alex Client","selected":0},
            {"id":"502","name":"Jordan Lee","selected":1},{"id":"503","name":"Casey Morgan","selected":0}]""")
        server.answer("events/clients", "null")
        val activity = startEditor(server)
        header(activity).findViewById<View>(R.id.btnAdditionalClients).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.content) is WorkoutAddClientsFragment }
        // The main list is hidden while the clients fragment covers the screen.
        assertEquals(View.GONE, list(activity).visibility)
        val clients = activity.findViewById<RecyclerView>(R.id.rvClients)
        // Three clients come back but two rows are shown, because 501 is left out.
        waitFor { clients.adapter?.itemCount == 2 }
        assertEquals("301", server.formsTo("clients/list")[0]["event_id"])
        // A zero measure spec is UNSPECIFIED, and the explicit layout call then creates the child
        // rows.
        clients.measure(0, 0); clients.layout(0, 0, 1000, 2000)
        // The event's own client is not offered.
        assertEquals(listOf("Jordan Lee", "Casey Morgan"), visibleTexts(clients))
        // Row 1 is Casey Morgan, who was not selected yet.
        clients.getChildAt(1).findViewById<CheckBox>(R.id.cbSelected).performClick()
        activity.findViewById<View>(R.id.btnSave).performClick()
        waitFor { server.formsTo("events/clients").size == 1 }
        assertEquals("301", server.formsTo("events/clients")[0]["event_id"])
        waitFor { list(activity).visibility == View.VISIBLE }
        // Saving removes the fragment and shows the editor's list again.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) == null)
    }

    @Test
    fun pickedThumbnailIsUploadedAndSetOnTheWorkout() {
        server.answer("files/upload", """{"id":"upload-7","url":"${"http://localhost/files/upload-7"}"}""")
        server.answer("workouts/update", WORKOUT_JSON)
        val activity = startEditor(server)
        header(activity).findViewById<View>(R.id.ivThumbnail).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.addEditImageFragment) is ImageUploadFragment }
        activity.findViewById<View>(R.id.btnChooseImage).performClick()
        // Choosing an image starts a content picker for a result. The request is captured so that
        // a result can be sent back to it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)

        val image = File.createTempFile("thumb", ".png")
        // A real 40 by 30 PNG is written so that the upload has an image with nonzero size to
        // report.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The file's Uri is delivered as the picker's OK result, which starts the upload and then
        // the workout update.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitFor { server.formsTo("workouts/update").isNotEmpty() }
        assertEquals(1, server.formsTo("files/upload").size)
        val form = server.formsTo("workouts/update")[0]
        // The URL returned by the upload answer becomes the workout's thumbnail.
        assertEquals(listOf("301", "http://localhost/files/upload-7"), listOf(form["event_id"], form["thumbnail"]))
        assertTrue(form["image_width"]!!.toInt() > 0 && form["image_height"]!!.toInt() > 0)
        // The image fragment goes away once the update has been sent.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.addEditImageFragment) == null }
    }

    @Test
    fun demoPlaysTheExercisesVideo() {
        val activity = startEditor(server)
        // The first row of the superset is Romanian Deadlift (702), the exercise in the data that
        // has a youtube_id.
        supersetSetRow(activity).findViewById<View>(R.id.btnDemo).performClick()
        var video: YouTubeVideoFragment? = null
        waitFor {
            video = activity.supportFragmentManager.findFragmentById(R.id.ytPlayerFragment) as YouTubeVideoFragment?
            video?.view != null
        }
        // The WebView loads the embed address built from that youtube_id.
        assertEquals("https://www.youtube.com/embed/abc123", shadowOf(video!!.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun historyShowsTheClientsResultsByDate() {
        server.answer("exercises/history", """{"exercise_name":"Romanian Deadlift","results":[
            {"date":"2026-11-03","result":{"reps":"8","weight":"40"}},{"date":"2026-11-10","result":{"reps":"10","weight":"42.5"}}]}""")
        val activity = startEditor(server)
        supersetSetRow(activity).findViewById<View>(R.id.btnViewHistory).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AssessmentExerciseProgressGraphActivity::class.java.name, opened.component!!.className)
        // The exercise id passed on is 14, the exercise_db_id, not the entry's key 702. The name
        // "Alex" comes from the editor intent's client_name.
        assertEquals(listOf("501", "Alex", "14"), listOf(opened.getStringExtra("client_id"), opened.getStringExtra("client_name"), opened.getStringExtra("exerciseId")))

        // The history screen is built from the captured intent, so the extras are exercised as the
        // editor sends them.
        val history = Robolectric.buildActivity(AssessmentExerciseProgressGraphActivity::class.java, opened).setup().get()
        val results = history.findViewById<RecyclerView>(R.id.rvResults)
        waitFor { results.adapter != null }
        assertEquals(listOf("501", "14"), server.formsTo("exercises/history")[0].let { listOf(it["client_id"], it["exercise_id"]) })
        results.measure(0, 0); results.layout(0, 0, 1000, 2000)
        assertEquals("Romanian Deadlift", history.findViewById<TextView>(R.id.tvExerciseName).text.toString())
        // Each result is rendered as its date followed by the labelled reps and weight.
        assertEquals(listOf("2026-11-03: Reps 8, Weight 40", "2026-11-10: Reps 10, Weight 42.5"), visibleTexts(results))

        // The answer is replaced with an empty result list, and a second history screen is built
        // from the same intent.
        server.answer("exercises/history", """{"exercise_name":"Plank","results":[]}""")
        val empty = Robolectric.buildActivity(AssessmentExerciseProgressGraphActivity::class.java, opened).setup().get()
        waitFor { empty.findViewById<View>(R.id.tvMessage).visibility == View.VISIBLE }
        assertEquals("No results recorded yet.", empty.findViewById<TextView>(R.id.tvMessage).text.toString())
    }
}
