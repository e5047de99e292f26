/*
 * Lets the user set the start and end pan-and-zoom frames of one photo and preview the motion
 * between them. Glide loads the photo into a zoomable view and into two thumbnail images. Each
 * move of the zoomable view sends its visible rectangle to the view model. The view model
 * publishes frame rectangles back through observers, which resize and position overlay images on
 * the thumbnails. The check button starts or stops a preview drawn in a GL texture view, and its
 * playback states lock or unlock the editing controls.
 */
package com.epson.fastfoto.storyv1.kenburns.ui

import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.KenBurnsFragmentBinding
import com.epson.fastfoto.storyv1.kenburns.photoview.OnMatrixChangedListener
import com.epson.fastfoto.storyv1.kenburns.viewmodel.KenBurnsViewModel
import com.epson.fastfoto.utils.DialogUtils
import com.zalverio.gst.photomovieviewer.photomovie.model.KenBurnsInfo
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import java.lang.ref.WeakReference

/**
 * The binding is a lateinit field, so any member that reads it, including the listeners and the
 * Glide target, must run only after onCreateView has assigned it.
 */
@Deprecated("Not use now")
class KenBurnsFragment : BaseVMFragment<KenBurnsViewModel>() {
    companion object {
        private const val TAG = "KenBurnsFragment"
    }

    private lateinit var binding: KenBurnsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = KenBurnsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun getTitle(): String = getString(R.string.ken_burns)

    /**
     * Sends each matrix change to the view model together with the zoomable view's current scale,
     * so the model gets both the visible rectangle and the zoom level.
     */
    private val onMatrixChangedListener = object : OnMatrixChangedListener {
        override fun onMatrixChanged(rect: RectF) {
            Log.d(TAG, "OnMatrixChangedListener: ${rect.left},${rect.top} : ${rect.right},${rect.bottom}")
            mViewModel.onMatrixChanged(rect, binding.kenBurnsPhotoView.scale)
        }
    }

    /**
     * Reads measured view sizes, so the views must already be laid out when this runs. The
     * thumbnail ratio and the photo view size are stored before the arguments are parsed.
     */
    override fun onVisible() {
        super.onVisible()
        mToolbar?.setDisplayDoneBtn(getString(R.string.ok), true)
        // Done stops any running preview first, then saves and releases the view model, and only
        // then leaves the screen.
        mToolbar?.setOnClickBtnDone {
            if (mViewModel.isPlayingPreview()) {
                mViewModel.stopPreview()
            }
            mViewModel.saveChangedData()
            mViewModel.release()
            navController?.popBackStack()
        }
        // Sets the scale from the photo view to a thumbnail, using the thumbnail's height without
        // its vertical padding. For example, a 120 px thumbnail with 10 px padding top and bottom
        // over a 400 px photo view gives 100 / 400 = 0.25.
        mViewModel.thumbRatio = ((binding.imgThumbStart.height - (binding.imgThumbStart.paddingTop + binding.imgThumbStart.paddingBottom)).toFloat() / binding.kenBurnsPhotoView.height).toFloat()
        val width = binding.kenBurnsPhotoView.width
        mViewModel.setPhotoViewSize(width, binding.kenBurnsPhotoView.height)
        mViewModel.parsePhotoDataFromArgument(requireContext(), requireArguments())
    }

    /**
     * Asks for confirmation only when the view model reports changes, and stops the preview before
     * leaving. This method returns false in both branches.
     */
    override fun onBackPressed(): Boolean {
        if(mViewModel.isDataChanged()) {
            DialogUtils.showConfirmDialog(requireContext(),
                "", getString(R.string.dialog_not_saved_confirm)) { dialog, which ->
                if (mViewModel.isPlayingPreview()) {
                    mViewModel.stopPreview()
                }
                dialog.dismiss()
                navController?.popBackStack()
            }
        } else {
            navController?.popBackStack()
        }
        return false
    }

    /**
     * One listener serves three views and tells them apart by identity. Thumbnail taps choose
     * which frame is shown, and the check button toggles the preview.
     */
    private val mOnClickListener = View.OnClickListener {
        if (it == binding.imgThumbStart) {
            mViewModel.onThumbnailChanged(true)
        } else if (it == binding.imgThumbEnd) {
            mViewModel.onThumbnailChanged(false)
        } else if (it == binding.kenBurnsCheck) {
            if (mViewModel.isPlayingPreview()) {
                mViewModel.stopPreview()
            } else {
                // The texture view is made visible before the preview starts, so the render
                // surface is on screen.
                binding.kenBurnsGlTexture.visibility = (View.VISIBLE)
                mViewModel.startPreview()
            }
        }
    }

    override fun observeData() {
        // Photos without a URI are ignored. The target holds this fragment only weakly, so a slow
        // load does not keep a destroyed fragment alive.
        mViewModel.observePhotoDataChanged(viewLifecycleOwner) {
            val uri = it.uri
            if(uri != null) {
                Glide.with(requireContext())
                    .asDrawable()
                    .load(uri)
                    .into(SimpleDrawableTarget(this, it))
            }
        }
        mViewModel.observePlaybackStateChanged(viewLifecycleOwner) {
            // A running preview disables the zoomable view and both thumbnails and shows the
            // texture. When the preview finishes, all of this is undone and the end frame is
            // selected. Any other state is only logged.
            when (it) {
                // preview started
                1 -> {
                    mViewModel.onThumbnailChanged(true)
                    binding.kenBurnsPhotoView.isEnabled = false
                    binding.imgThumbStart.isEnabled = false
                    binding.imgThumbEnd.isEnabled = false
                    binding.kenBurnsGlTexture.visibility = View.VISIBLE
                    binding.kenBurnsCheck.setText(R.string.stop)
                }
                // preview finished
                2 -> {
                    mViewModel.onThumbnailChanged(false)
                    binding.kenBurnsPhotoView.isEnabled = true
                    binding.imgThumbStart.isEnabled = true
                    binding.imgThumbEnd.isEnabled = true
                    binding.kenBurnsGlTexture.visibility = View.INVISIBLE
                    binding.kenBurnsCheck.setText(R.string.check)
                }
                else -> {
                    Log.d(TAG, "onChanged: $it")
                }
            }
        }
        // Each thumbnail change moves the zoomable view to that frame's stored scale and offset,
        // and highlights the matching frame label.
        mViewModel.observeThumbChanged(viewLifecycleOwner) {
            updatePhotoView(it)
            updateInfoFrame(it.isImageStart)
        }
        mViewModel.observePhotoViewChanged(viewLifecycleOwner) {
            updateImageView(it)
        }
    }

    private fun updatePhotoView(kenBurnInfo: KenBurnsInfo) {
        val scale = kenBurnInfo.scale
        // If the attacher is null, the call is skipped and the zoomable view keeps its current
        // matrix.
        binding.kenBurnsPhotoView.attacher?.scaleTranslate(
            scale, kenBurnInfo.left,
            kenBurnInfo.top
        )
    }

    /**
     * Maps a frame rectangle from photo-view pixels onto its thumbnail overlay. For example, left
     * 100, top 40, right 500, bottom 340 with ratio 0.25 gives a 100 x 75 overlay at margins 25,
     * 10.
     */
    private fun updateImageView(kenBurnInfo: KenBurnsInfo) {
        Log.d(TAG, "updateImageView: $kenBurnInfo")
        val imgStart = if (kenBurnInfo.isImageStart) binding.imgStart else binding.imgEnd
        val params = imgStart.layoutParams as FrameLayout.LayoutParams
        val thumbRatio = mViewModel.thumbRatio
        params.width = ((kenBurnInfo.right - kenBurnInfo.left) * thumbRatio).toInt()
        params.height = ((kenBurnInfo.bottom - kenBurnInfo.top) * thumbRatio).toInt()
        params.leftMargin = (kenBurnInfo.left * thumbRatio).toInt()
        params.topMargin = (kenBurnInfo.top * thumbRatio).toInt()
        imgStart.layoutParams = params
        imgStart.requestLayout()
    }

    override fun getLayoutId(): Int = R.layout.ken_burns_fragment

    /**
     * Wires the shared click listener and the matrix listener, then prepares the media player with
     * the texture view it will render into.
     */
    override fun initView() {
        binding.imgThumbStart.setOnClickListener(mOnClickListener)
        binding.imgThumbEnd.setOnClickListener(mOnClickListener)
        binding.kenBurnsPhotoView.setOnMatrixChangeListener(onMatrixChangedListener)
        binding.kenBurnsCheck.setOnClickListener(mOnClickListener)
        // prepare
        mViewModel.prepareMediaPlayer(requireContext(), binding.kenBurnsGlTexture)
    }

    override fun onDestroyView() {
        // Releases the view model's player while the texture view still exists, before the base
        // class tears the view down.
        mViewModel.release()
        super.onDestroyView()
    }

    /**
     * The selected frame gets the framed thumbnail background, a visible arrow and white-on-black
     * label text. The other frame gets a transparent thumbnail, a hidden arrow and a black label
     * on the info background.
     */
    private fun updateInfoFrame(isFrameStartSelected: Boolean) {
        if (isFrameStartSelected) {
            binding.imgThumbStart.setBackgroundResource(R.drawable.custom_background_image_frame_ken_burns)
            binding.imgThumbEnd.setBackgroundResource(android.R.color.transparent)
            binding.arrowSelectFrameStart.visibility = View.VISIBLE
            binding.tvSetFrameStart.setBackgroundColor(Color.BLACK)
            binding.tvSetFrameStart.setTextColor(Color.WHITE)
            binding.arrowSelectFrameEnd.visibility = View.GONE
            binding.tvSetFrameEnd.setTextColor(Color.BLACK)
            binding.tvSetFrameEnd.setBackgroundResource(R.drawable.custom_background_info_frame_kenburns)
        } else {
            binding.imgThumbStart.setBackgroundResource(android.R.color.transparent)
            binding.imgThumbEnd.setBackgroundResource(R.drawable.custom_background_image_frame_ken_burns)
            binding.arrowSelectFrameStart.visibility = View.GONE
            binding.tvSetFrameStart.setTextColor(Color.BLACK)
            binding.tvSetFrameStart.setBackgroundResource(R.drawable.custom_background_info_frame_kenburns)
            binding.arrowSelectFrameEnd.visibility = View.VISIBLE
            binding.tvSetFrameEnd.setBackgroundColor(Color.BLACK)
            binding.tvSetFrameEnd.setTextColor(Color.WHITE)
        }
    }

    /**
     * Glide target that puts the loaded drawable into the fragment's views, as long as the
     * fragment still exists.
     */
    private class SimpleDrawableTarget(
        kenBurnFragment: KenBurnsFragment, private val photoData: PhotoData) :
        CustomTarget<Drawable>() {

        private val weakFragment: WeakReference<KenBurnsFragment?> = WeakReference(kenBurnFragment)

        /**
         * The same drawable goes into both thumbnail overlays and the zoomable view. When Ken
         * Burns is enabled, both saved rectangles are laid out. Every load then ends with the
         * start frame selected.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val fragment = weakFragment.get()
            if(fragment != null) {
                fragment.binding.imgStart.setImageDrawable(resource)
                fragment.binding.imgEnd.setImageDrawable(resource)
                fragment.binding.kenBurnsPhotoView.setImageDrawable(resource)
                if (photoData.isKenBurnsEnabled) {
                    fragment.updateImageView(photoData.kenBurnsStart)
                    fragment.updateImageView(photoData.kenBurnsEnd)
                }
                fragment.mViewModel.onThumbnailChanged(true)
            }
        }

        /**
         * Nothing is cleared here, so the views keep showing the last drawable.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            // do nothing
        }
    }
}
