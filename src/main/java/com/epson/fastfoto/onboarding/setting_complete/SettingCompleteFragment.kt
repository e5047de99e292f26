/*
 * Shows the summary page at the end of onboarding: the current scanner's name or a not-connected
 * message, the app's external files directory as the local save location, an icon for the saved
 * cloud service and the saved cloud path. The cloud choice and path come from shared preferences
 * under "cloudTypeSaved" and "pathInCloud". OK stores the onboarding flag, starts MainActivity and
 * finishes the host activity, and Back pops the navigation stack. initView uses binding, which is
 * only assigned in onCreateView, so it must run after that.
 */
package com.epson.fastfoto.onboarding.setting_complete

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.epson.documentscan.device.RegistedScannerList
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.databinding.FragmentSettingCompleteBinding
import com.epson.fastfoto.utils.SharePrefsUtils

class SettingCompleteFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingCompleteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingCompleteBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.btnOk.setOnClickListener(mOnClickOk)
        val scanner = RegistedScannerList.getCurrentScanner(context)
        if (scanner != null) {
            binding.tvContentScanner.text = getString(R.string.device_connected, scanner.name)
        } else {
            binding.tvContentScanner.text = getString(R.string.device_not_connected)
        }
        // getExternalFilesDir(null) returns null when shared storage is not available, and the !!
        // would then throw.
        binding.tvContentDevice.text = FastFotoApplication.INSTANCE.getExternalFilesDir(null)!!.absolutePath

        // Only the exact strings "Google Drive" and "Dropbox" pick an icon, and the default "" or
        // any other value hides the image.
        val cloudTypeSaved: String? = SharePrefsUtils.get("cloudTypeSaved", String::class.java, "")
        if (cloudTypeSaved == "Google Drive") {
            binding.imgCloud.setImageResource(R.drawable.ic_drive)
        } else if (cloudTypeSaved == "Dropbox") {
            binding.imgCloud.setImageResource(R.drawable.dropbox)
        } else {
            binding.imgCloud.visibility = View.GONE
        }

        val pathInCloud: String? = SharePrefsUtils.get("pathInCloud", String::class.java, "")
        binding.tvPathCloudSaved.text = pathInCloud

        binding.btnBack.setOnClickListener {
            navController?.popBackStack()
        }
    }

    private val mOnClickOk = View.OnClickListener {
        // True is stored under KEY_ONBOADING before MainActivity starts and this activity
        // finishes.
        SharePrefsUtils.put("KEY_ONBOADING", true)
        activity?.startActivity(Intent(activity, MainActivity::class.java))
        activity?.finish()
    }

    override fun getTitle(): String? = null

    override fun getLayoutId(): Int = R.layout.fragment_setting_complete
}
