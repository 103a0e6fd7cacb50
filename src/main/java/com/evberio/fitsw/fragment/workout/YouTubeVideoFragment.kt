/*
 * Shows a YouTube video by loading its embed page into the layout's WebView, with the id taken
 * from the youtube_id argument that newInstance sets. The WebView is set up and loaded in
 * onViewCreated and destroyed along with the view.
 */
package com.evberio.fitsw.fragment.workout

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.evberio.fitsw.databinding.FragmentYoutubeVideoBinding
import com.evberio.fitsw.fragment.base.BaseFragment

/**
 * Plays an exercise's demo video: YouTube's embed page for the video id, in a WebView.
 */
class YouTubeVideoFragment : BaseFragment() {
    private lateinit var binding: FragmentYoutubeVideoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentYoutubeVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * JavaScript is on because the embed player runs as script; a plain WebViewClient keeps
     * navigation inside this WebView instead of handing it to another app.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // The id is appended straight to EMBED_URL, so it must be a bare video id, e.g.
        // newInstance("abc123") loads the embed page for abc123.
        binding.webView.loadUrl(EMBED_URL + requireArguments().getString("youtube_id"))
    }

    /**
     * Destroyed before super so the page and its player stop with the view.
     */
    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
    }

    companion object {
        const val EMBED_URL = "https://www.youtube.com/embed/"

        @JvmStatic
        fun newInstance(youtubeId: String) = YouTubeVideoFragment().apply {
            arguments = Bundle().apply { putString("youtube_id", youtubeId) }
        }
    }
}
