/*
 * Lists the fonts from StoryTextViewModel in a vertical RecyclerView and reports the chosen font's
 * fontUri to the listener. onCreateView assigns the binding that initView reads. initView fills
 * listFont, attaches the adapter and applies setSelectedByFont, but unlike the align and color
 * pickers it does not call the listener. Taps go through onClickAt, which selects one item,
 * reports its uri and sets the view model's affected flag.
 */
package com.epson.fastfoto.storyv2.text.addtext.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentFontBinding
import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.storyv2.base.StoryMenuAdapter
import com.epson.fastfoto.storyv2.text.addtext.model.FontMenu
import com.epson.fastfoto.storyv2.text.addtext.viewmodel.StoryTextViewModel

class FontFragment(val onFontSelectedListener: OnFontSelectedListener) :
    BaseVMFragment<StoryTextViewModel>(),
    StoryMenuAdapter.OnClickItemListener {
    private var fontAdapter: StoryMenuAdapter? = null

    /**
     * Public and shared with fontAdapter, which renders its isSelected flags.
     */
    var listFont: ArrayList<FontMenu> = ArrayList()

    private lateinit var binding: FragmentFontBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_font
    }

    override fun getTitle(): String? {
        return mToolbar?.getTitle()
    }

    override fun initView() {
        listFont.clear()
        listFont.addAll(mViewModel.getListFont(requireContext()))
        binding.rvStoryTextFont.layoutManager = LinearLayoutManager(context)
        fontAdapter = StoryMenuAdapter(requireContext(), listFont)
        fontAdapter?.setOnClickItemListener(this)
        binding.rvStoryTextFont.adapter = fontAdapter
        setSelectedByFont("")
    }

    override fun onClick(
        view: View?,
        storyOption: StoryMenu
    ) {
    }

    /**
     * A position of -1 is ignored. affected becomes false only when the tapped font's uri is
     * exactly default_font, and any other uri, including a case variant, makes it true.
     */
    override fun onClickAt(position: Int) {
        if (position != -1) {
            listFont.forEachIndexed { index, fontMenu ->
                fontMenu.isSelected = index == position
            }
            onFontSelectedListener.onFontSelect(listFont[position].fontUri)
            fontAdapter?.notifyDataSetChanged()
            mViewModel.affected = listFont[position].fontUri != "default_font"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFontBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    /**
     * Matches uris ignoring case, so every entry equal to fontUri in any casing is selected and
     * the rest are cleared. Before initView the list is empty and the null adapter is skipped.
     */
    fun setSelectedByFont(fontUri: String) {
        listFont.forEachIndexed { _, fontMenu ->
            fontMenu.isSelected = fontMenu.fontUri.equals(fontUri, ignoreCase = true)
        }
        fontAdapter?.notifyDataSetChanged()
    }

    override fun observeData() {
    }

    interface OnFontSelectedListener {
        fun onFontSelect(fontUri: String)
    }
}
