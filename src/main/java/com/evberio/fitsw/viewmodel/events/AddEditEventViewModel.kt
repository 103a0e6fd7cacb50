/*
 * Base for event editors: subclasses route requests through send, which posts a successful answer
 * into the event LiveData, while a create request also raises working and emits on workerSubject
 * when it ends. The remaining methods only build a Single and leave subscribing to the caller.
 */
package com.evberio.fitsw.viewmodel.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evberio.fitsw.model.ListDashboard
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.credentials
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.UserEvent
import com.evberio.fitsw.model.revamped.Workout
import com.evberio.fitsw.network.NetworkService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The event an add/edit screen shows, as the server last returned it. While a create request runs
 * isWorking() is true; workerSubject signals when it has finished.
 */
abstract class AddEditEventViewModel : ViewModel() {
    private val eventData = MutableLiveData<UserEvent>()
    /**
     * Emits 1 when a create request ends by success, error or disposal; as a PublishSubject, it
     * replays nothing to later subscribers.
     */
    val workerSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Set in send and cleared in doFinally, which sits after observeOn so it runs with the answer
     * on the main thread.
     */
    private var working = false
    protected val disposables = CompositeDisposable()

    fun getEvent(): LiveData<UserEvent> = eventData

    fun initialData(event: UserEvent?) {
        eventData.value = event
    }

    fun isWorking() = working

    /** Sends a request whose answer is the event; a successful answer becomes the shown event. */
    protected fun <T : UserEvent> send(request: Single<ApiResponse<T>>, isCreate: Boolean = false) {
        // Raised before subscribing, so isWorking is true from this call on; other requests leave
        // it alone.
        if (isCreate) working = true
        // Errors are dropped by the empty handler, so the shown event stays as it was.
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    if (isCreate) {
                        working = false
                        workerSubject.onNext(1)
                    }
                }
                .subscribe({ response ->
                    if (response.success == "1" && response.data != null) eventData.value = response.data
                }, {})
        )
    }

    /**
     * Turns the flag into the 1 or 0 that the endpoint takes.
     */
    fun setWorkoutCompact(user: User?, compactMode: Boolean, eventId: String?): Single<ApiResponse<Workout>> =
        NetworkService.getInstance().setCompactMode(user.credentials(), eventId, if (compactMode) 1 else 0)

    fun applyAdditionalOptions(
        user: User?, eventId: String?, eventType: String?,
        images: ArrayList<ListDashboard.ListDashboard_Detail>?, shareLink: String?, folderId: String?,
        eventIcon: String?, isArchive: Int, date: String?, eventLink: String?, eventName: String?,
        eventLinkName: String?, keepPdf: Int, keepImages: Int
    ): Single<ApiResponse<Any>> {
        val fields = user.credentials()
        // Null options are left out rather than sent; the three Int options are always sent as
        // text.
        mapOf(
            "event_id" to eventId, "event_type" to eventType, "share_link" to shareLink,
            "folder_id" to folderId, "event_icon" to eventIcon, "is_archive" to isArchive.toString(),
            "date" to date, "event_link" to eventLink, "event_name" to eventName,
            "event_link_name" to eventLinkName, "keep_pdf" to keepPdf.toString(),
            "keep_images" to keepImages.toString()
        ).forEach { (key, value) -> if (value != null) fields[key] = value }
        // Keys follow list position, so an image with a null id leaves a gap: ids a, null, c give
        // images[0] and images[2].
        images?.forEachIndexed { i, image -> image.id?.let { fields["images[$i]"] = it } }
        return NetworkService.getInstance().applyAdditionalOptions(fields)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
