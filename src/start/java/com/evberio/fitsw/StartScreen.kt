package com.evberio.fitsw

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity
import com.evberio.fitsw.activity.recipes.DetailNewRecipeActivity
import com.evberio.fitsw.activity.recipes.RecipesActivity
import com.evberio.fitsw.model.User
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.utils.PrefManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): Robolectric hosts the app against the server. It signs the trainer
 * in (stores the user), starts the screen named by -Dscreen, lets the network settle, and prints
 * the visible texts of the screen's view tree; with native graphics it also writes a PNG.
 *   recipes (default), catalog: the recipe tabs; recipe -Did=ID: a recipe's details;
 *   workout: the workout editor, adding a workout, or with -Did=EVENT_ID editing that stored one
 *   (the host fetches it and hands it over, as the app's calendar would).
 */
@RunWith(RobolectricTestRunner::class)
class StartScreen {
    @Test
    fun start() {
        val screen = System.getProperty("screen", "recipes").ifEmpty { "recipes" }
        val user = User(System.getProperty("email", "trainer@example.com"), System.getProperty("token", "demo-token"))
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).setUser(user)
        val activity: Activity = when (screen) {
            "recipes", "catalog" -> Robolectric.buildActivity(RecipesActivity::class.java).setup().get()
            "recipe" -> Robolectric.buildActivity(DetailNewRecipeActivity::class.java, Intent()
                .putExtra("user", user).putExtra("recipe_id", System.getProperty("id", "201"))).setup().get()
            "workout" -> Robolectric.buildActivity(AddEditWorkoutActivity::class.java, workoutIntent(user)).setup().get()
            else -> error("unknown screen: $screen")
        }
        if (screen == "catalog") {
            settle()
            activity.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        }
        settle()
        val root = activity.window.decorView
        println("== $screen")
        TestServer.visibleTexts(root).forEach { println(it) }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen-$screen.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== picture: ${file.absolutePath}")
        }
    }

    private fun workoutIntent(user: User): Intent {
        val intent = Intent().putExtra("user", user).putExtra("addOrEdit", "add")
        val id = System.getProperty("id") ?: return intent
        val workout = NetworkService.getInstance().getWorkout(user.getDataNoArray(), id).blockingGet().data
            ?: error("no workout $id on the server")
        return intent.putExtra("addOrEdit", "edit").putExtra("event", workout).putExtra("client_id", workout.client_id)
    }

    private fun settle() {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
