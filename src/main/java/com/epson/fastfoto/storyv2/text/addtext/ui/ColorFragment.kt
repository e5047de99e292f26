/*
 * Shows the color choices from StoryTextViewModel in a six-column grid and forwards the picked
 * ColorText to the optional OnClickColor callback. onCreateView assigns the binding that initView
 * uses. initView fills mColors, creates the adapter, checks WHITE and sends a new checked WHITE
 * ColorText to the callback. Taps arrive in onClickClicked, which clears every check, checks the
 * tapped position and forwards the tapped item.
 */
package com.epson.fastfoto.storyv2.text.addtext.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentColorBinding
import com.epson.fastfoto.storyv2.text.addtext.model.ColorText
import com.epson.fastfoto.storyv2.text.addtext.ui.adapter.ColorAdapter
import com.epson.fastfoto.storyv2.text.addtext.viewmodel.StoryTextViewModel

class ColorFragment(private val onClickColor: OnClickColor?) :
    BaseVMFragment<StoryTextViewModel>(),
    ColorAdapter.OnItemListener {
    private lateinit var mColorAdapter: ColorAdapter
    private lateinit var binding: FragmentColorBinding
    /**
     * Public list handed to ColorAdapter, whose items' check flags drive what the grid shows.
     */
    val mColors = ArrayList<ColorText>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_color
    }

    override fun observeData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentColorBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun initView() {
        mColors.clear()
        mColors.addAll(mViewModel.getListColors(requireContext()))
        mColorAdapter = ColorAdapter(mColors, this)
        binding.rvColor.layoutManager = GridLayoutManager(context, 6)
        binding.rvColor.adapter = mColorAdapter
        setSelectedByColor(Color.WHITE)
        onClickColor?.onAddColorText(ColorText(Color.WHITE, true))
    }

    override fun getTitle(): String? {
        return mToolbar?.getTitle()
    }

    /**
     * Checks every entry whose color int equals the argument, so duplicates in the list are all
     * checked. Call it only after initView, since mColorAdapter is lateinit and throws before it
     * is assigned.
     */
    fun setSelectedByColor(color: Int) {
        mColors.forEachIndexed { _, colorText ->
            colorText.isChecked = colorText.color == color
        }

        mColorAdapter.notifyDataSetChanged()
    }

    override fun onClickClicked(colorText: ColorText, itemView: View, position: Int) {
        mColors.forEach { it.isChecked = false }
        mColors[position].isChecked = true
        onClickColor?.onAddColorText(colorText)
        mColorAdapter.notifyDataSetChanged()
    }

    interface OnClickColor {
        fun onAddColorText(colorText: ColorText)
    }
}
