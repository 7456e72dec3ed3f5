package com.elravik.socialmediadownloader.ui.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.a0_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elravik.socialmediadownloader.core.VideoModel
import com.elravik.socialmediadownloader.databinding.FragmentVideoOptionsBottomSheetDialogBinding
import options.VideoOptionsClickListener
import callbacks.TaskAdapter

class VideoOptionsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @JvmField var binding: FragmentVideoOptionsBottomSheetDialogBinding? = null
    /**
     * Arguments are read on first access, not at construction. requireArguments throws if none
     * were supplied, and a missing "video" key yields null.
     */
    @JvmField val videoLazy = lazy {requireArguments().getParcelable<VideoModel>("video") }

    val video: VideoModel? by videoLazy

    @JvmField var selectedId: Long? = null
/**
 * Activity result callers must be registered before the fragment is created, which a field
 * initializer guarantees.
 */
@JvmField val resultLauncher = registerForActivityResult(a0_2(3),
    TaskAdapter(this,4))



    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentVideoOptionsBottomSheetDialogBinding.inflate(inflater, group, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Forces the lazy read now, so missing arguments fail here rather than on a later click.
        video.toString()
        binding!!.playNow.setOnClickListener(VideoOptionsClickListener(binding!!.playNow,this, 1))
        binding!!.share.setOnClickListener(VideoOptionsClickListener(binding!!.share,this, 2))
        binding!!.delete.setOnClickListener(VideoOptionsClickListener(binding!!.delete,this, 0))
    }


}
