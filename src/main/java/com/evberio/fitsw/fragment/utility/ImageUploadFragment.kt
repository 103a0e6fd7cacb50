/*
 * Lets the user pick an image, reads its bytes and pixel size, and passes them with the current
 * user to ImageUploadViewModel. The button launches the content picker. A picked uri goes to
 * upload, which shows a preview and a busy state before calling the view model. The uploading flag
 * ties both observers to this screen's own request: imageURL pops the fragment, and failed
 * restores the button and shows an error.
 */
package com.evberio.fitsw.fragment.utility

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.FragmentImageUploadBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.UserEvent
import com.evberio.fitsw.model.revamped.Workout
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.viewmodel.ImageUploadViewModel

/**
 * Picks an image with the system picker and uploads it. The activity's ImageUploadViewModel hands
 * the address and size on to the activity; the screen closes when the upload is done. Opened with
 * an event, it first shows the event's thumbnail.
 */
class ImageUploadFragment : BaseFragment() {
    private lateinit var binding: FragmentImageUploadBinding
    /**
     * Taken from the activity, so the same instance is shared with the activity and its other
     * fragments.
     */
    private lateinit var viewModel: ImageUploadViewModel
    /** The shared view model keeps the last upload's answer; only this screen's own upload counts. */
    private var uploading = false

    /**
     * Registered at construction, before the fragment starts, as the result API requires; a
     * cancelled pick gives null and changes nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) upload(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImageUploadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(ImageUploadViewModel::class.java)
        val event = arguments?.getParcelable<UserEvent>("event")
        // Other UserEvent types, a null thumbnail or no argument leave the preview empty.
        if (event is Workout && event.thumbnail != null) {
            GlideApp.with(requireContext()).load(event.thumbnail).into(binding.ivPreview)
        }
        binding.btnChooseImage.setOnClickListener { pickImage.launch("image/*") }
        viewModel.imageURL.observe(viewLifecycleOwner) { if (uploading) parentFragmentManager.popBackStack() }
        // Undoes each view change that upload made and clears the flag, so another image can be
        // picked.
        viewModel.failed.observe(viewLifecycleOwner) {
            if (!uploading) return@observe
            uploading = false
            binding.progress.visibility = View.GONE
            binding.btnChooseImage.isEnabled = true
            binding.tvMessage.text = getString(R.string.something_went_wrong)
            binding.tvMessage.visibility = View.VISIBLE
        }
    }

    private fun upload(uri: Uri) {
        val resolver = requireContext().contentResolver
        // The whole file is read into memory; with no stream, the method returns before touching
        // any view or the flag.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // inJustDecodeBounds fills only outWidth and outHeight without building a bitmap; for data
        // BitmapFactory cannot decode, they are set to -1.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        GlideApp.with(requireContext()).load(uri).into(binding.ivPreview)
        uploading = true
        binding.progress.visibility = View.VISIBLE
        binding.btnChooseImage.isEnabled = false
        binding.tvMessage.text = getString(R.string.uploading)
        binding.tvMessage.visibility = View.VISIBLE
        // The activity's "user" extra is preferred; without it, the user saved by PrefManager is
        // sent.
        val user = requireActivity().intent.getParcelableExtra<User>("user")
            ?: PrefManager.getInstance(requireContext()).getUser()
        viewModel.upload(user, bytes, resolver.getType(uri) ?: "image/*", bounds.outWidth, bounds.outHeight)
    }

    fun newInstance() = ImageUploadFragment()

    /**
     * Stores the event under "event", the key onViewCreated reads.
     */
    fun newInstance(event: UserEvent?) = ImageUploadFragment().apply {
        arguments = Bundle().apply { putParcelable("event", event) }
    }
}
