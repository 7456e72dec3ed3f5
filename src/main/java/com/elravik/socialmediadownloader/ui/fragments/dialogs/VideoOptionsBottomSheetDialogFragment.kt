/*
 * Shows a bottom sheet of options for one video, with play, share and delete buttons, each handled
 * by VideoOptionsClickListener with a distinct code. The video comes from the fragment's arguments
 * through a lazy value. The activity-result launcher is registered as a field and sends its
 * results to TaskAdapter with code 4. The binding lives from onCreateView to onDestroy.
 */
package com.elravik.socialmediadownloader.ui.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.fetch.FragmentLambda
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elravik.socialmediadownloader.core.VideoModel
import com.elravik.socialmediadownloader.databinding.FragmentVideoOptionsBottomSheetDialogBinding
import options.VideoOptionsClickListener
import callbacks.TaskAdapter

class VideoOptionsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @JvmField var binding: FragmentVideoOptionsBottomSheetDialogBinding? = null
    /**
     * Arguments are read on first access, not at construction. No arguments or a missing
     * "video_data" key yields null.
     */
    @JvmField val videoLazy = lazy { FragmentLambda(this, 1).invoke() as VideoModel? }

    /**
     * Delegates to videoLazy, so the first read of video runs the argument lookup and later reads
     * reuse that result, including null.
     */
    val video: VideoModel? by videoLazy

    @JvmField var selectedId: Long? = null
/**
 * A field initializer runs while the fragment is constructed, which meets the rule that
 * registerForActivityResult is called before the fragment is created.
 */
@JvmField val resultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(),
    TaskAdapter<ActivityResult>(this,4))



    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentVideoOptionsBottomSheetDialogBinding.inflate(inflater, group, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared only here, not in onDestroyView, so it outlives the view until
        // the dialog fragment is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Forces the lazy read now rather than on a later click.
        video.toString()
        binding!!.playNow.setOnClickListener(VideoOptionsClickListener(binding!!.playNow,this, 1))
        binding!!.share.setOnClickListener(VideoOptionsClickListener(binding!!.share,this, 2))
        binding!!.delete.setOnClickListener(VideoOptionsClickListener(binding!!.delete,this, 0))
    }


}
