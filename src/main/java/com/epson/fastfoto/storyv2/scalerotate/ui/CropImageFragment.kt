/*
 * Crops and rotates one story photo with the uCrop crop view and overlay, using the aspect ratio
 * and maximum size from the view model's resolution. initView looks up the selected photo,
 * prepares two paths (a cache output file and a text-included copy) and loads the original image
 * into the crop view. The rotate buttons turn the image by 90 degrees and notify the view model.
 * The crop button saves a JPEG, writes the result URI and transform back onto the photo data and
 * leaves the screen; if the photo has text, the view model refreshes the text-included image
 * first. Saved transforms are reapplied when the overlay reports its crop rectangle, and back or
 * cancel asks for confirmation when scale or rotation changed.
 */
package com.epson.fastfoto.storyv2.scalerotate.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentCropImageBinding
import com.epson.fastfoto.storyv2.scalerotate.viewmodel.CropImageViewModel
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.FileUtils
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.callback.OverlayViewChangeListener
import java.io.File

class CropImageFragment : BaseVMFragment<CropImageViewModel>() {
    lateinit var binding: FragmentCropImageBinding
    /**
     * Crop output target in the story cache folder, assigned in initView; it must be set before
     * the crop view loads an image.
     */
    private lateinit var outputFile: File
    /**
     * Local file path that receives a copy of the crop when the photo has text; taken from
     * uriIncludeText with its file scheme removed, or built from the story's crop folder.
     */
    lateinit var fileNameCroppedIncludeText: String
    var angle = 0
    override fun getTitle(): String? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCropImageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    /**
     * Hides the toolbar while this screen shows; onDestroyView turns it back on.
     */
    override fun onVisible() {
        mToolbar?.setDisplayToolBar(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_crop_image
    }

    override fun onBackPressed(): Boolean {
        // handleBack does its own navigation, whether or not a dialog is shown.
        handleBack()
        return false
    }

    private fun handleBack() {

        // A confirm dialog appears when the crop view reports a scale change or the view model
        // reports a rotation change; only its positive callback pops the back stack, so dismissing
        // it keeps the user here.
        if (binding.cropImage.cropImageView.isScaleImageChanged || mViewModel.isRotateChanged()) {
            DialogUtils.showConfirmDialog(
                requireContext(),
                "",
                getString(R.string.dialog_not_saved_confirm)
            ) { _, _ ->
                navController?.popBackStack()
            }
        } else {
            navController?.popBackStack()
        }
    }

    override fun observeData() {

    }

    override fun initView() {
        val resolution = mViewModel.getResolution()
        // With no arguments this is null and the !! below throws; a missing key inside a present
        // bundle gives 0.
        mViewModel.mCurrentPosition = arguments?.getInt("key_image_select_position")
        mViewModel.currentPhotoData.value =
            mViewModel.getPhotoAt(mViewModel.mCurrentPosition!!)
        val storyFolderCache =
            FileUtils.getFolderFastFotoCache() + File.separator + mViewModel.getStoryProjectKey()
        val folderStoryCache =
            File(storyFolderCache)
        // mkdir creates only the last directory, so the FastFoto cache folder must already exist;
        // its result is not checked.
        if (!folderStoryCache.exists())
            folderStoryCache.mkdir()
        val fileName = FileUtils.buildFileNameImageWithID(
            mViewModel.currentPhotoData.value!!.uri!!,
            mViewModel.currentPhotoData.value!!.id
        )
        val savePath = "$storyFolderCache${File.separator}${fileName}"
        outputFile = File(savePath);
        if (mViewModel.currentPhotoData.value!!.uriIncludeText!!.isNotEmpty()) {
            var path = mViewModel.currentPhotoData.value!!.uriIncludeText!!
            if (path.startsWith("file://")) {
                path = path.substring(7)
            } else if (path.startsWith("file:/")) {
                path = path.substring(6)
            }
            fileNameCroppedIncludeText = path
        } else {
            val folderCroppedImageIncludeText =
                FileUtils.getFolderCropImageStory(mViewModel.getStoryProjectKey()!!)
            fileNameCroppedIncludeText =
                folderCroppedImageIncludeText + File.separator + FileUtils.getFileNameFromURI(
                    mViewModel.currentPhotoData.value!!.uri!!
                )
        }
        // The source is always uriOrigin, the untouched original, so a re-crop starts from the
        // full image rather than from an earlier crop result.
        binding.cropImage.cropImageView.setImageUri(
            Uri.fromFile(File(mViewModel.currentPhotoData.value!!.uriOrigin!!)),
            Uri.parse(outputFile.path)
        )
        // Float division, e.g. ratioW 16 and ratioH 9 give about 1.778.
        binding.cropImage.cropImageView.setTargetAspectRatio(resolution.ratioW.toFloat() / resolution.ratioH)
        binding.cropImage.cropImageView.setMaxWidth(resolution.width)
        binding.cropImage.cropImageView.setMaxHeight(resolution.height)
        // Gesture rotation is off, so rotation changes only through the two rotate buttons.
        binding.cropImage.cropImageView.setRotateEnabled(false)
        binding.cropImage.overlayView.setPadding(0, 0, 0, 0)
        binding.cropImage.overlayView.setShowCropFrame(true)
        binding.cropImage.overlayView.setShowCropGrid(true)

        binding.btnCancelEditImage.setOnClickListener(mOnClickListener)
        binding.llRotateLeft.setOnClickListener(mOnClickListener)
        binding.llRotateRight.setOnClickListener(mOnClickListener)
        binding.btnCropImage.setOnClickListener(mOnClickListener)

        binding.cropImage.overlayView.setOverlayViewChangeListener(object :
            OverlayViewChangeListener {
            // Runs on each crop rectangle update; for a previously cropped photo it rebuilds the
            // matrix from the stored values in the order rotate, scale, translate, then hands it
            // back through the setter so the view applies it.
            override fun onCropRectUpdated(cropRect: RectF?, isFreestyleEnable: Boolean) {
                // Restore the transform saved from a previous crop
                if (mViewModel.currentPhotoData.value != null && mViewModel.currentPhotoData.value!!.isCropped) {
                    binding.cropImage.cropImageView.imageMatrix.reset()
                    binding.cropImage.cropImageView.imageMatrix.postRotate(mViewModel.currentPhotoData.value!!.angle)
                    binding.cropImage.cropImageView.imageMatrix.postScale(
                        mViewModel.currentPhotoData.value!!.scaleX,
                        mViewModel.currentPhotoData.value!!.scaleY
                    )
                    binding.cropImage.cropImageView.imageMatrix.postTranslate(
                        mViewModel.currentPhotoData.value!!.transX,
                        mViewModel.currentPhotoData.value!!.transY
                    )
                    binding.cropImage.cropImageView.imageMatrix = binding.cropImage.cropImageView.imageMatrix
                }
            }

            override fun onChangedOverlayView() {

            }
        })
    }

    private fun setResolution(resolution: String) {
        val params = ConstraintSet()
        params.clone(binding.containerCropImage)
        params.setDimensionRatio(R.id.cropImage, resolution)
        params.applyTo(binding.containerCropImage)
    }

    private val mOnClickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view) {
            // Both buttons make the same increaseAngle(true) call; only the rotation sign differs.
            binding.llRotateLeft -> {
                mViewModel.increaseAngle(true)
                binding.cropImage.cropImageView.postRotate(-90f)
            }
            binding.llRotateRight -> {
                mViewModel.increaseAngle(true)
                binding.cropImage.cropImageView.postRotate(90f)
            }
            binding.btnCancelEditImage -> {
                handleBack()
            }
            binding.btnCropImage -> {
                showLoading()
                // Quality 100. The loading indicator shown above is hidden in the success branches
                // below.
                binding.cropImage.cropImageView.cropAndSaveImage(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    object : BitmapCropCallback {
                        override fun onBitmapCropped(
                            resultUri: Uri,
                            offsetX: Int,
                            offsetY: Int,
                            imageWidth: Int,
                            imageHeight: Int
                        ) {
                            val photoData = mViewModel.getPhotoAt(mViewModel.mCurrentPosition!!)
                            // Photos with text layers need the text-included image rebuilt before
                            // leaving; photoData here is the same entry fetched just above.
                            if (mViewModel.getPhotoAt(mViewModel.mCurrentPosition!!)!!
                                    .arrayTextInfo.isNotEmpty()
                            ) {
                                //Text was added
                                photoData!!.uri = resultUri.path
                                //Copy file to temp
                                val fileChangeURI = File(resultUri.path!!)
                                // Overwrites any earlier copy at that path and throws if the copy
                                // fails.
                                fileChangeURI.copyTo(
                                    File(fileNameCroppedIncludeText),
                                    overwrite = true
                                )
                                // The callback hides the loading indicator. On success it stores
                                // the returned URI, broadcasts a story change and pops; on failure
                                // it shows an error and the user stays here.
                                mViewModel.updatePhotoIncludeText(fileNameCroppedIncludeText) {
                                    hideLoading()
                                    it.onSuccess { uriResult ->
                                        mViewModel.updateUriIncludeText(uriResult)
                                        requireActivity().sendBroadcast(Intent("UPDATE_STATUS_CHANGE_STORY"))
                                        navController?.popBackStack()
                                    }.onFailure {
                                        handleErrorMessage(getString(R.string.common_error))
                                    }
                                }
                            } else {
                                hideLoading()
                                photoData!!.uri = resultUri.path
                                navController?.popBackStack()
                            }
                            // These lines run right after the branch above, in the same callback,
                            // so the transform is stored even when the text update is still
                            // pending; onCropRectUpdated reads it on a later visit.
                            photoData.angle = binding.cropImage.cropImageView.currentAngle
                            val mValues = FloatArray(9)
                            binding.cropImage.cropImageView.imageMatrix.getValues(mValues)
                            // Both axes take the single uniform currentScale value.
                            photoData.scaleX = binding.cropImage.cropImageView.currentScale
                            photoData.scaleY = binding.cropImage.cropImageView.currentScale
                            // Indices 2 and 5 are the X and Y translation entries of Android's
                            // row-major 3x3 matrix.
                            photoData.transX = mValues[2]
                            photoData.transY = mValues[5]
                            photoData.isCropped = true
                        }

                        override fun onCropFailure(t: Throwable) {
                            handleErrorMessage(getString(R.string.common_error))
                        }

                    })
            }
        }
    }

    override fun onDestroyView() {
        // Shows the toolbar again before the base class tears down the view.
        mToolbar?.setDisplayToolBar(true)
        super.onDestroyView()
    }
}
