/*
 * Turns raw image bytes and the user's credentials into one multipart request, runs it on the IO
 * scheduler and reports on the main thread through read-only views of four private LiveData. The
 * size it reports is the caller's, not the server's.
 */
package com.evberio.fitsw.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.credentials
import com.evberio.fitsw.network.NetworkService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uploads an image and hands on its address and size: the width and height come first, then the
 * address, whose arrival is the signal that the upload is done. failed becomes true on an error.
 */
class ImageUploadViewModel : ViewModel() {
    private val url = MutableLiveData<String>()
    private val width = MutableLiveData<Int>()
    private val height = MutableLiveData<Int>()
    private val error = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    val imageURL: LiveData<String> = url
    val imageWidth: LiveData<Int> = width
    val imageHeight: LiveData<Int> = height
    val failed: LiveData<Boolean> = error

    fun upload(user: User?, bytes: ByteArray, mimeType: String, imageWidth: Int, imageHeight: Int) {
        val text = MediaType.parse("text/plain")
        // Each credential value becomes its own text/plain part under the same key.
        val credentials = user.credentials().mapValues { RequestBody.create(text, it.value) }
        // The file part is named image with a fixed filename; only the MIME type comes from the
        // caller.
        val image = MultipartBody.Part.createFormData("image", "image", RequestBody.create(MediaType.parse(mimeType), bytes))
        disposables.add(NetworkService.getInstance().uploadImage(credentials, image)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val address = response.data?.url
                // A success other than "1" or a missing url counts as failure, the same as a
                // network error.
                if (response.success == "1" && address != null) {
                    width.value = imageWidth
                    height.value = imageHeight
                    url.value = address
                } else error.value = true
            }, { error.value = true }))
    }

    override fun onCleared() {
        // Disposing stops a pending upload from posting after the owner is gone.
        disposables.clear()
    }
}
