/*
 * Shows the product information screen. Its rows open the FAQ page, the license, privacy and
 * open-source documents, the About screen, and online registration. Views are bound in
 * onCreateView and click handlers are attached in initView. onViewCreated shows the registration
 * button only when a current scanner is registered. Registration queries that scanner through
 * EscanI2Lib on a background thread to build a URL, then goes back to the UI thread to open it.
 */
package com.epson.fastfoto.productinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.epson.documentscan.common.CommonDefine
import com.epson.documentscan.device.RegistedScannerList
import com.epson.documentscan.util.Utils
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.common.license.MyLicenseInfo
import com.epson.fastfoto.databinding.FragmentProductInformationBinding
import com.epson.lib.escani2.EscanI2Lib
import com.epson.mobilephone.common.license.InfoDisplayActivity
import com.epson.mobilephone.common.license.InfoWebDisplayActivity

class ProductInformationFragment : BaseFragment() {

    override fun getTitle(): String
        = getString(R.string.information)

    override fun getLayoutId(): Int
        = R.layout.fragment_product_information

    private lateinit var binding: FragmentProductInformationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductInformationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun initView() {
        binding.apply {
            tvFaq.setOnClickListener {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_faq_url)))
                startActivity(i)
            }
            tvLicense.setOnClickListener {
                // The number is the document type passed to the web display activity; this row and
                // tvPrivacy differ only in that value.
                startDocumentDisplayActivity(1)
            }
            tvOss.setOnClickListener {
                startActivity(InfoDisplayActivity.getStartIntent(requireContext(), MyLicenseInfo.getInstance(), 3))
            }
            tvPrivacy.setOnClickListener {
                startDocumentDisplayActivity(2)
            }
            tvAbout.setOnClickListener {
                // navController is nullable, so the tap does nothing when it is null.
                navController?.navigate(R.id.action_homeFragment_to_about_fragment)
            }
            btnOnlineRegistration.setOnClickListener {
                // The series name string and an empty color are used whenever no scanner is
                // registered or its query fails.
                var prodName = getString(R.string.ff_680w_series)
                var color = ""
                val scanner = RegistedScannerList.getCurrentScanner(context)
                // The scanner query runs on a new thread, and prodName and color are written here
                // before the URL is built on the same thread.
                Thread {
                if (scanner != null) {
                    prodName = scanner.name
                    val lib = EscanI2Lib.getInstance()
                    // check scanner connected
                    if (lib.initializeLibrary() == 0 && lib.setScanner(scanner.ipAddress) == 0) {
                        // scannerInfo is split on semicolons and its second field becomes color,
                        // so "A;B;C" gives "B". Trailing empty fields are dropped first.
                        val scannerInfo = lib.scannerInfo
                        val values = scannerInfo.split(";").dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        if (values.size > 1) {
                            color = values[1]
                        }
                    }
                    // The scanner and the library are released whether or not initializeLibrary
                    // and setScanner returned 0.
                    lib.releaseScanner()
                    lib.releaseLibrary()
                }
                val url =
                    Utils.urlSupport(CommonDefine.URL_ONLINE_REGISTRATION, color, prodName)
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK is set on the intent before it is started from the fragment.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // runOnUiThread is skipped if the activity is gone. isAdded prevents startActivity
                // on a fragment that is no longer attached, where it would throw
                // IllegalStateException.
                activity?.runOnUiThread {
                    if (isAdded) startActivity(intent)
                }
                }.start()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun startDocumentDisplayActivity(documentType: Int) {
        val intent = InfoWebDisplayActivity.getStartIntent(requireContext(), MyLicenseInfo.getInstance(), documentType)
        startActivity(intent);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnOnlineRegistration.isClickable = true
            btnOnlineRegistration.isFocusable = true
        }
        // Passing false makes visibility depend only on whether a current scanner is registered.
        updateTextView(false)
    }

    private fun updateTextView(isConnected : Boolean){
        // The update is skipped when there is no view, because the binding only refers to a live
        // view after onCreateView.
        if(view != null){
            if (isConnected || RegistedScannerList.getCurrentScanner(context) != null) {
                binding.btnOnlineRegistration.visibility = View.VISIBLE
            } else {
                binding.btnOnlineRegistration.visibility = View.GONE
            }
        }
    }
}
