/*
 * Shows the About screen: the layout is inflated through view binding and the version label is
 * filled in. initView reads the installed package's versionName and adds the build type and build
 * count strings, giving text shaped like "Ver.<versionName> (<type><count>)". If the package
 * lookup throws NameNotFoundException, the stack trace is printed and the label keeps its layout
 * text.
 */
package com.epson.fastfoto.productinfo

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.databinding.FragmentAboutBinding

class AboutFragment: BaseFragment() {
    override fun getTitle(): String
        = getString(R.string.info_about)

    override fun getLayoutId(): Int
        = R.layout.fragment_about


    private lateinit var binding: FragmentAboutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        // Tying the binding to the view lifecycle makes bound expressions follow the view rather
        // than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun initView() {
        try {
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName,
                    PackageManager.GET_META_DATA)
            val version = "Ver." + packageInfo.versionName + " (" + getString(R.string.build_type) + getString(
                R.string.build_count
            ) + ")"
            binding.version.text = version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
