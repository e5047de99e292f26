/*
 * Shows a step-by-step cleaning guide. The view is inflated through a data-binding class.
 * setUpCleaningUI then asks getCleaningGuideSushi for a GuideItem holding a title, a notice and
 * parallel arrays of string and drawable resource IDs. Each of the ten text rows and ten image
 * rows in the layout is filled from the matching array slot, and a slot holding 0 hides its view
 * instead. The binding field is shared state: it is assigned in onCreateView and must be set
 * before setUpCleaningUI touches it, since reading an unset lateinit property throws.
 */
package com.epson.fastfoto.settings.cleaning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.databinding.FragmentCleaningSettingsBinding

class CleaningFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCleaningSettingsBinding

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?) : View {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself; attaching here would add it twice.
        binding = FragmentCleaningSettingsBinding.inflate(inflater, container, false)

        // Ties data-binding observation to the view's lifecycle rather than the fragment's, so
        // bindings stop updating once the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner


        return binding.root
    }

    override fun initView() {
        //Create Cleaning Guide
        //Setup current external cleaning UI for Sushi
        setUpCleaningUI()

    }

    /**
     * Walks slots 0 to 9 in order, pairing text slot n with guideText(n+1) and image slot n with
     * guideImage(n+1). Each view is made VISIBLE and filled when its ID is nonzero, and GONE
     * otherwise. Setting visibility in both branches keeps the result correct even if an earlier
     * call already changed the views. Slots up to 9 are read, so the GuideItem arrays need at
     * least ten entries.
     */
    fun setUpCleaningUI() {
        val guideSushi = getCleaningGuideSushi()

        binding.guideTitle.setText(guideSushi.titleId)

        // 0 is never a valid Android resource ID, so it serves as the marker for an absent notice.
        if (guideSushi.noticeId != 0) {
            binding.guideNotice.visibility = View.VISIBLE
            binding.guideNotice.setText(guideSushi.noticeId)
        } else {
            binding.guideNotice.visibility = View.GONE
        }

        if (guideSushi.getTextId(0) != 0) {
            binding.guideText1.visibility = View.VISIBLE
            binding.guideText1.setText(guideSushi.getTextId(0))
        } else {
            binding.guideText1.visibility = View.GONE
        }

        // Image slots 0 and 1 are 0 in getCleaningGuideSushi, so guideImage1 and guideImage2 stay
        // hidden and the first picture shown is guideImage3.
        if (guideSushi.getImageId(0) != 0) {
            binding.guideImage1.visibility = View.VISIBLE
            binding.guideImage1.setImageResource(guideSushi.getImageId(0))
        } else {
            binding.guideImage1.visibility = View.GONE
        }

        if (guideSushi.getTextId(1) != 0) {
            binding.guideText2.visibility = View.VISIBLE
            binding.guideText2.setText(guideSushi.getTextId(1))
        } else {
            binding.guideText2.visibility = View.GONE
        }

        if (guideSushi.getImageId(1) != 0) {
            binding.guideImage2.visibility = View.VISIBLE
            binding.guideImage2.setImageResource(guideSushi.getImageId(1))
        } else {
            binding.guideImage2.visibility = View.GONE
        }


        if (guideSushi.getTextId(2) != 0) {
            binding.guideText3.visibility = View.VISIBLE
            binding.guideText3.setText(guideSushi.getTextId(2))
        } else {
            binding.guideText3.visibility = View.GONE
        }

        if (guideSushi.getImageId(2) != 0) {
            binding.guideImage3.visibility = View.VISIBLE
            binding.guideImage3.setImageResource(guideSushi.getImageId(2))
        } else {
            binding.guideImage3.visibility = View.GONE
        }


        if (guideSushi.getTextId(3) != 0) {
            binding.guideText4.visibility = View.VISIBLE
            binding.guideText4.setText(guideSushi.getTextId(3))
        } else {
            binding.guideText4.visibility = View.GONE
        }

        if (guideSushi.getImageId(3) != 0) {
            binding.guideImage4.visibility = View.VISIBLE
            binding.guideImage4.setImageResource(guideSushi.getImageId(3))
        } else {
            binding.guideImage4.visibility = View.GONE
        }


        if (guideSushi.getTextId(4) != 0) {
            binding.guideText5.visibility = View.VISIBLE
            binding.guideText5.setText(guideSushi.getTextId(4))
        } else {
            binding.guideText5.visibility = View.GONE
        }

        if (guideSushi.getImageId(4) != 0) {
            binding.guideImage5.visibility = View.VISIBLE
            binding.guideImage5.setImageResource(guideSushi.getImageId(4))
        } else {
            binding.guideImage5.visibility = View.GONE
        }


        if (guideSushi.getTextId(5) != 0) {
            binding.guideText6.visibility = View.VISIBLE
            binding.guideText6.setText(guideSushi.getTextId(5))
        } else {
            binding.guideText6.visibility = View.GONE
        }

        if (guideSushi.getImageId(5) != 0) {
            binding.guideImage6.visibility = View.VISIBLE
            binding.guideImage6.setImageResource(guideSushi.getImageId(5))
        } else {
            binding.guideImage6.visibility = View.GONE
        }


        if (guideSushi.getTextId(6) != 0) {
            binding.guideText7.visibility = View.VISIBLE
            binding.guideText7.setText(guideSushi.getTextId(6))
        } else {
            binding.guideText7.visibility = View.GONE
        }

        if (guideSushi.getImageId(6) != 0) {
            binding.guideImage7.visibility = View.VISIBLE
            binding.guideImage7.setImageResource(guideSushi.getImageId(6))
        } else {
            binding.guideImage7.visibility = View.GONE
        }


        if (guideSushi.getTextId(7) != 0) {
            binding.guideText8.visibility = View.VISIBLE
            binding.guideText8.setText(guideSushi.getTextId(7))
        } else {
            binding.guideText8.visibility = View.GONE
        }

        if (guideSushi.getImageId(7) != 0) {
            binding.guideImage8.visibility = View.VISIBLE
            binding.guideImage8.setImageResource(guideSushi.getImageId(7))
        } else {
            binding.guideImage8.visibility = View.GONE
        }


        if (guideSushi.getTextId(8) != 0) {
            binding.guideText9.visibility = View.VISIBLE
            binding.guideText9.setText(guideSushi.getTextId(8))
        } else {
            binding.guideText9.visibility = View.GONE
        }

        if (guideSushi.getImageId(8) != 0) {
            binding.guideImage9.visibility = View.VISIBLE
            binding.guideImage9.setImageResource(guideSushi.getImageId(8))
        } else {
            binding.guideImage9.visibility = View.GONE
        }



        // Text slot 9 is 0 in the current data, so guideText10 stays GONE while the nine texts
        // before it show.
        if (guideSushi.getTextId(9) != 0) {
            binding.guideText10.visibility = View.VISIBLE
            binding.guideText10.setText(guideSushi.getTextId(9))
        } else {
            binding.guideText10.visibility = View.GONE
        }

        // Image slot 9 is 0 as well, so neither view in the tenth row is shown.
        if (guideSushi.getImageId(9) != 0) {
            binding.guideImage10.visibility = View.VISIBLE
            binding.guideImage10.setImageResource(guideSushi.getImageId(9))
        } else {
            binding.guideImage10.visibility = View.GONE
        }

    }

    /**
     * @description
     * Cleaning guide information for Sushi
     * @return GuideItem
     */
    private fun getCleaningGuideSushi(): GuideItem {
        // Ten entries, one per text row; the trailing 0 leaves the last row empty.
        val textIdArray = intArrayOf(
            R.string.cleaning_sushi_text_1,
            R.string.cleaning_sushi_text_2,
            R.string.cleaning_sushi_text_3,
            R.string.cleaning_sushi_text_4,
            R.string.cleaning_sushi_text_5,
            R.string.cleaning_sushi_text_6,
            R.string.cleaning_sushi_text_7,
            R.string.cleaning_sushi_text_8,
            R.string.cleaning_sushi_text_9,
            0)


        // Parallel to textIdArray: index n holds the picture shown under text n, and 0 means that
        // step has no picture. With these values, pictures appear only at indices 2 to 5 and 7.
        val imageIdArray = intArrayOf(
            0,
            0,

            R.drawable.help_cl_open_su,          //Open cover
            R.drawable.help_cl_internal_su,      //The inside of scanner
            R.drawable.help_cl_feed_su,          //Feed section rollers
            R.drawable.help_cl_bottom_su,        //Bottom of the scanner
            0,

            R.drawable.help_cl_glass_su,         //CIS lens
            0,
            0)

        // GuideItem copies both arrays element by element, so these local arrays are not kept
        // after the call.
        return GuideItem(
            R.string.cleaning_sushi_title,
            R.string.cleaning_sushi_notice,
            textIdArray,
            imageIdArray
        )

    }

    /**
     * Names the same layout that onCreateView inflates through FragmentCleaningSettingsBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_cleaning_settings
    }

    /**
     * getString needs the fragment attached to a context and throws IllegalStateException
     * otherwise.
     */
    override fun getTitle(): String {
        return getString(R.string.cleaning)
    }
}
