package com.epson.fastfoto.storyv2.narration.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentStoryNarrationBinding
import com.epson.fastfoto.databinding.ItemStoryNarrationBinding
import com.epson.fastfoto.storyv2.base.BaseStoryMakingFragment
import com.epson.fastfoto.storyv2.narration.viewmodel.StoryNarrationViewModel
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.Logger

/**
 * Narration tab of the story editor: lists the story photos and records one voice clip per photo.
 * Pressing record on a photo starts a short countdown, then records until stop is pressed (or the
 * view model's maximum length is reached). A recorded photo can be played back, deleted or
 * recorded again. The changes go to the story when the tab is left, and are discarded when the
 * whole editor is left with the back key.
 */
class StoryNarrationFragment : BaseVMFragment<StoryNarrationViewModel>() {

    companion object {
        fun newInstance(): StoryNarrationFragment {
            return StoryNarrationFragment()
        }

        private const val NO_POSITION = -1
    }

    private lateinit var binding: FragmentStoryNarrationBinding
    private var mAdapter: StoryNarrationAdapter? = null

    /**
     * True while a photo is counting down to record or is recording.
     */
    val isRecording: Boolean
        get() = mAdapter != null && mViewModel.getPhotoRecordingPosition() != NO_POSITION

    override fun getLayoutId(): Int = R.layout.fragment_story_narration

    override fun getTitle(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoryNarrationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun observeData() {
        mViewModel.getObservableNarrationList().observe(viewLifecycleOwner) {
            mAdapter?.notifyDataSetChanged()
        }
        mViewModel.isStartPlayBack.observe(viewLifecycleOwner) { position ->
            if (position in 0 until (mAdapter?.itemCount ?: 0)) mAdapter?.notifyItemChanged(position)
        }
        mViewModel.observeBeginningRecordingState(viewLifecycleOwner) { beginning ->
            if (beginning) sendBroadcast(BaseStoryMakingFragment.REQUEST_DISABLE_ACTION_MENU)
            mAdapter?.notifyDataSetChanged()
        }
        mViewModel.observeRecordingState(viewLifecycleOwner) { recording ->
            if (!recording && !mViewModel.isInBeginningRecordingState()!!) {
                sendBroadcast(BaseStoryMakingFragment.REQUEST_ENABLE_ACTION_MENU)
            }
            mAdapter?.notifyDataSetChanged()
        }
        mViewModel.observeRecordingRecordedDataChanged(viewLifecycleOwner) { amplitude ->
            val position = mViewModel.getPhotoRecordingPosition()
            if (position != NO_POSITION) {
                val holder = binding.rvPhoto.findViewHolderForAdapterPosition(position)
                        as? StoryNarrationAdapter.NarrationViewHolder
                val waveform = holder?.binding?.waveformVisualizerView
                // The waveform keeps its columns only once it has been laid out.
                if (waveform != null && waveform.isLaidOut) waveform.addAmplitude(amplitude)
            }
        }
        mViewModel.observeReorderState(viewLifecycleOwner) { reorder ->
            if (!reorder) mAdapter?.cancelReorderMode()
            sendBroadcast(
                if (reorder) BaseStoryMakingFragment.IN_BEGINING_REORDER_MODE
                else BaseStoryMakingFragment.IN_FINISH_REORDER_MODE
            )
        }
    }

    override fun initView() {
        binding.rvPhoto.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mAdapter = StoryNarrationAdapter(requireContext())
        binding.rvPhoto.adapter = mAdapter
        binding.rvPhoto.addItemDecoration(VerticalSpaceItemDecoration(resources.getDimension(R.dimen.dp_2).toInt()))

        KeepLongTouchPositionAtFingerHelper().handle(binding.rvPhoto, mAdapter!!, object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }, object : KeepLongTouchPositionAtFingerHelper.Callback {
            override fun onSwap(fromPosition: Int, toPosition: Int) {
                binding.rvPhoto.post {
                    mAdapter?.notifyItemMoved(fromPosition, toPosition)
                    mViewModel.swap(fromPosition, toPosition)
                }
            }

            override fun onDrop(position: Int) {
                binding.rvPhoto.post {
                    mViewModel.cancelReorderState()
                    mAdapter?.cancelReorderMode()
                }
            }
        })
    }

    override fun onDestroyView() {
        // The parent is removed only when the whole story editor is left with the back key.
        val isExitByBackKey = parentFragment?.isRemoving == true
        mViewModel.stopRecording()
        mViewModel.stopPlayBackAllItem()
        if (isExitByBackKey) {
            mViewModel.discardChange()
        } else if (mViewModel.isDataChanged()) {
            mViewModel.saveChangedData()
            sendBroadcast(BaseStoryMakingFragment.UPDATE_STATUS_CHANGE_STORY)
        }
        mViewModel.release(isExitByBackKey)
        mAdapter = null
        super.onDestroyView()
    }

    private fun sendBroadcast(action: String) {
        activity?.sendBroadcast(Intent(action))
    }

    private fun onRecordClicked(position: Int) {
        if (!isEnabledPermission(Manifest.permission.RECORD_AUDIO)) {
            checkPermission(
                AppConstants.KEY_PERMISSION_RECORD_AUDIO,
                Manifest.permission.RECORD_AUDIO,
                AppConstants.PERMISSION_REQUEST_RECORD_AUDIO
            )
            return
        }
        mViewModel.stopPlayBackAllItem()
        mViewModel.requestToRecordingAt(position)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * One row per story photo; the buttons shown follow the photo's narration state.
     */
    private inner class StoryNarrationAdapter(context: Context) : BaseResolutionPhotoAdapter(context) {

        inner class NarrationViewHolder(val binding: ItemStoryNarrationBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return NarrationViewHolder(
                ItemStoryNarrationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun getItemCount(): Int {
            return mViewModel.getNumberOfPhotos() ?: 0
        }

        override fun getResolutionWidth_(): Float {
            return mViewModel.getResolution().width.toFloat()
        }

        override fun getResolutionHeight_(): Float {
            return mViewModel.getResolution().height.toFloat()
        }

        override fun getRootViewFrom(holder: RecyclerView.ViewHolder): ViewGroup {
            return (holder as NarrationViewHolder).binding.frRootView
        }

        override fun getPhotoFrameFrom(holder: RecyclerView.ViewHolder): ViewGroup {
            return (holder as NarrationViewHolder).binding.frPhoto
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindPhotoViewHolder(holder, position)
        }

        override fun bindPhotoViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            super.bindPhotoViewHolder(viewHolder, position)
            val itemBinding = (viewHolder as NarrationViewHolder).binding
            val narration = mViewModel.getPhotoAt(position) ?: return

            var path = narration.uri
            if (path != null && path.startsWith("file://")) path = path.substring(7)
            Glide.with(itemBinding.ivPhoto)
                .load(path)
                .placeholder(R.drawable.place_holder_image)
                .error(R.drawable.place_holder_image)
                .centerCrop()
                .into(itemBinding.ivPhoto)

            if (isInReorderMode) {
                layoutInReorderMode(itemBinding.frRootView, itemBinding.frPhoto, narration.isInLongTouch)
                showButtons(itemBinding, record = false, stop = false, playback = false, delete = false)
                return
            }

            val recordingPosition = mViewModel.getPhotoRecordingPosition()
            val otherIsRecording = recordingPosition != NO_POSITION && recordingPosition != position
            val beginning = narration.state == StoryNarrationViewModel.PHOTO_IN_BEGIN_RECORDING_STATE
            val recording = narration.state == StoryNarrationViewModel.PHOTO_IN_RECORDING_STATE
            val recorded = narration.state == StoryNarrationViewModel.PHOTO_RECORDED_BEFORE

            itemBinding.frPhotoGrayBg.visibility = if (beginning || recording) View.VISIBLE else View.GONE

            if (beginning) {
                // A rebind during the countdown keeps the running countdown.
                if (itemBinding.countDownView.visibility != View.VISIBLE) {
                    itemBinding.countDownView.start {
                        val current = viewHolder.adapterPosition
                        if (current != RecyclerView.NO_POSITION && mViewModel.isInBeginingRecording(current)) {
                            mViewModel.startRecordingAt(current)
                            notifyItemChanged(current)
                        }
                    }
                }
            } else {
                itemBinding.countDownView.cancel()
            }

            if (recording) {
                if (itemBinding.waveformVisualizerView.visibility != View.VISIBLE) {
                    itemBinding.waveformVisualizerView.visibility = View.VISIBLE
                    itemBinding.waveformVisualizerView.startDrawing()
                }
            } else {
                itemBinding.waveformVisualizerView.clear()
                itemBinding.waveformVisualizerView.visibility = View.GONE
            }

            showButtons(
                itemBinding,
                record = !beginning && !recording && !otherIsRecording,
                stop = beginning || recording,
                playback = recorded && !otherIsRecording,
                delete = recorded && !otherIsRecording
            )
            itemBinding.ivStartPlayback.setImageResource(
                if (narration.playingAudio) android.R.drawable.ic_media_pause
                else android.R.drawable.ic_media_play
            )

            itemBinding.ivStartRecording.setOnClickListener {
                val current = viewHolder.adapterPosition
                if (current != RecyclerView.NO_POSITION) onRecordClicked(current)
            }
            itemBinding.frStopRecording.setOnClickListener {
                itemBinding.countDownView.cancel()
                mViewModel.stopRecording()
                notifyDataSetChanged()
            }
            itemBinding.ivStartPlayback.setOnClickListener {
                val current = viewHolder.adapterPosition
                if (current != RecyclerView.NO_POSITION) mViewModel.startPlayback(current)
            }
            itemBinding.ivDeleteRecording.setOnClickListener {
                val current = viewHolder.adapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    mViewModel.stopPlayback(current)
                    mViewModel.deleteNarrationAt(current)
                }
            }
        }

        private fun showButtons(
            itemBinding: ItemStoryNarrationBinding,
            record: Boolean,
            stop: Boolean,
            playback: Boolean,
            delete: Boolean
        ) {
            itemBinding.ivStartRecording.visibility = if (record) View.VISIBLE else View.GONE
            itemBinding.frStopRecording.visibility = if (stop) View.VISIBLE else View.GONE
            itemBinding.ivStartPlayback.visibility = if (playback) View.VISIBLE else View.GONE
            itemBinding.ivDeleteRecording.visibility = if (delete) View.VISIBLE else View.GONE
        }

        override fun executeForLongTouch(
            longTouchedPosition: Int,
            longClicked: Boolean,
            touchYCoordinate: Float,
            yFromTop: Float,
            yFromBottom: Float
        ) {
            // No reordering while a photo is being recorded.
            if (mViewModel.getPhotoRecordingPosition() != NO_POSITION) return
            Logger.d("long touch to reorder position: $longTouchedPosition")
            mViewModel.stopPlayBackAllItem()
            longTouchPos = longTouchedPosition
            mViewModel.getPhotoAt(longTouchedPosition)?.isInLongTouch = true
            isInReorderMode = true
            notifyDataSetChanged()
            mViewModel.startReorderAt(longTouchedPosition)
            onLongTouchCallback.onLongTouchAt(longTouchedPosition, touchYCoordinate, yFromTop, yFromBottom)
        }

        fun cancelReorderMode() {
            if (isInReorderMode) {
                isInReorderMode = false
                notifyDataSetChanged()
            }
        }
    }
}
