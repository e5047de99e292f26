/*
 * Lists the alignment options from StoryTextViewModel in a vertical RecyclerView and reports the
 * chosen Align to the listener given to the constructor. onCreateView must run first because it
 * assigns the lateinit binding that initView reads. initView then fills listAlign, attaches the
 * adapter, marks CENTER and reports CENTER, so the host starts in a known state. A tap goes
 * through onClickAt, which keeps one item selected and notifies the listener, while
 * setSelectedByAlign only updates the marks without calling the listener.
 */
package com.epson.fastfoto.storyv2.text.addtext.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentAlignBinding
import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.storyv2.base.StoryMenuAdapter
import com.epson.fastfoto.storyv2.text.addtext.model.AlignMenu
import com.epson.fastfoto.storyv2.text.addtext.viewmodel.StoryTextViewModel

class AlignFragment(private var alignSelectedListener: OnAlignSelectedListener) :
    BaseVMFragment<StoryTextViewModel>(),
    StoryMenuAdapter.OnClickItemListener {
    private var alignAdapter: StoryMenuAdapter? = null
    /**
     * Backing list shared with alignAdapter, so selection flags set here appear after
     * notifyDataSetChanged.
     */
    private var listAlign: ArrayList<AlignMenu> = ArrayList()
    private lateinit var binding: FragmentAlignBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_align
    }

    override fun getTitle(): String? {
        return mToolbar?.getTitle()
    }

    override fun initView() {
        listAlign.clear()
        listAlign.addAll(mViewModel.getListAlign(requireContext()))
        binding.rvStoryTextAlign.layoutManager = LinearLayoutManager(context)
        alignAdapter = StoryMenuAdapter(requireContext(), listAlign)
        alignAdapter?.setOnClickItemListener(this)
        binding.rvStoryTextAlign.adapter = alignAdapter
        setSelectedByAlign(Align.CENTER)
        alignSelectedListener.onAlignSelected(Align.CENTER)
    }

    override fun onClick(
        view: View?,
        storyOption: StoryMenu
    ) {
    }

    /**
     * A position of -1 is ignored, and any other value must be a valid index into listAlign. For
     * example, tapping index 2 selects only item 2 and sends its align.
     */
    override fun onClickAt(position: Int) {
        if (position != -1) {

            listAlign.forEachIndexed { index, alignMenu ->
                alignMenu.isSelected = index == position
            }

            alignSelectedListener.onAlignSelected(listAlign[position].align)
            alignAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAlignBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    /**
     * Marks each item whose align equals the argument. Before initView the list is empty and
     * alignAdapter is null, so nothing changes.
     */
    fun setSelectedByAlign(align: Align) {
        listAlign.forEachIndexed { index, alignMenu ->
            alignMenu.isSelected = alignMenu.align == align
        }
        alignAdapter?.notifyDataSetChanged()
    }

    override fun observeData() {
    }

    interface OnAlignSelectedListener {
        fun onAlignSelected(align: Align)
    }

    enum class Align {
        CENTER, LEFT, RIGHT
    }
}
