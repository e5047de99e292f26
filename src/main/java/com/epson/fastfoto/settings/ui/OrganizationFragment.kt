/*
 * Edits two preferences: the file name prefix and whether the photo description screen is shown.
 * initView reads both from SharePrefsUtils into the form and keeps a file name preview in step
 * with the prefix. The values are written back only when the toolbar Done button, wired in
 * onVisible, is pressed. onDestroyView hides that button and removes its handler.
 */
package com.epson.fastfoto.settings.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.databinding.FragmentOrganizationBinding
import com.epson.fastfoto.utils.SharePrefsUtils

class OrganizationFragment : BaseFragment() {
    private lateinit var binding: FragmentOrganizationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrganizationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun initView() {
        // Falls back to the given default prefix when nothing is stored under this key.
        binding.edtFileNamePrefix.setText(SharePrefsUtils.get("key_file_name_prefix", String::class.java, "12345678901234567890"))

        // Defaults to true, so the prompt stays enabled until the user unchecks it and saves.
        binding.chkPromptDescribePhotoScreen.isChecked = SharePrefsUtils.get("key_show_photo_description_screen", Boolean::class.java, true)

        binding.tvPreviewFileNameValue.setText(getFileNamePreview())

        // Only onTextChanged does work: it re-renders the preview on each edit, and the other two
        // callbacks are left empty.
        binding.edtFileNamePrefix.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.tvPreviewFileNameValue.setText(getFileNamePreview())
            }

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    override fun onVisible() {
        super.onVisible()
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), true)
        // Saves under the same keys initView reads, then leaves the screen. Backing out without
        // Done discards the edits.
        mToolbar?.setOnClickBtnDone {
            SharePrefsUtils.put("key_file_name_prefix", binding.edtFileNamePrefix.text.toString())

            SharePrefsUtils.put("key_show_photo_description_screen", binding.chkPromptDescribePhotoScreen.isChecked)

            activity?.onBackPressed()

        }
    }

    /**
     * Get title string of toolbar
     */
    override fun getTitle(): String {
        return getString(R.string.settings)
    }

    override fun onDestroyView() {
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), false)
        // Removes the handler, which reads this fragment's binding, so the toolbar no longer holds
        // it once the view is gone.
        mToolbar?.setOnClickBtnDone(null)
        super.onDestroyView()
    }

    /**
     * Appends FILE_NAME_SUFFIX to the current text, so a prefix of "Trip" previews as
     * "Trip_0001_a.jpg" and an empty prefix as "_0001_a.jpg".
     */
    private fun getFileNamePreview(): String {
        val fileNameOnScreen = binding.edtFileNamePrefix.text.toString()
        return StringBuilder(fileNameOnScreen).append(FILE_NAME_SUFFIX).toString()
    }

    /**
     * Setup layout ID
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_organization
    }

    companion object {
        private const val FILE_NAME_SUFFIX = "_0001_a.jpg"
    }
}
