package com.evberio.fitsw

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evberio.fitsw.model.User
import com.evberio.fitsw.network.NetworkService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

/**
 * The app's server in tests: answers each endpoint with the JSON a test gives, records the forms
 * the app sent, and points the app at itself through the base-URL setting.
 */
class TestServer {
    val user = User("trainer@example.com", "demo-token")
    private val answers = HashMap<String, String>()
    val forms = ArrayList<Pair<String, Map<String, String>>>()
    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.trimStart('/')
                synchronized(forms) { forms.add(path to parseForm(request.body.readUtf8())) }
                val body = answers[path] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(body)
            }
        }
        server.start()
        System.setProperty(NetworkService.BASE_URL_PROPERTY, server.url("/").toString())
    }

    fun answer(path: String, data: String, success: String = "1") {
        answers[path] = """{"success":"$success","message":"","data":$data}"""
    }

    fun formsTo(path: String) = synchronized(forms) { forms.filter { it.first == path }.map { it.second } }

    fun shutdown() = server.shutdown()

    private fun parseForm(body: String) = body.split('&').filter { it.contains('=') }.associate {
        val (key, value) = it.split('=', limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    companion object {
        /** Runs the main looper until the condition holds (the network answers off the main thread). */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out waiting" }
                Thread.sleep(20)
            }
        }

        /** The texts of the shown TextViews under a view, in tree order. */
        fun visibleTexts(view: View): List<String> {
            if (!view.isShown) return emptyList()
            if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            if (view is ViewGroup) return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            return emptyList()
        }
    }
}
