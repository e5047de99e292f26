/*
 * Runs the first infrastructure-setup step and makes sure a DetailInfoAdapter exists before moving
 * on. onCreate either reuses an adapter received through navigation arguments, or builds one from
 * the scanner and fetches its details behind a loading dialog. Next forwards the scanner and
 * adapter to infra2. Both back paths go through onBackStep.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.epson.documentscan.device.DetailInfoAdapter
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra1Binding
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.extension.dismissDialogOnDestroy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetupInfra1Fragment: BaseNavFragment(R.layout.fragment_connect_scanner_infra1) {
    private lateinit var binding: FragmentConnectScannerInfra1Binding
    private val args: SetupInfra2FragmentArgs by navArgs()
    private lateinit var mDetailInfoAdapter: DetailInfoAdapter



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In debug mode no adapter is set up, so mDetailInfoAdapter stays uninitialized, and the
        // Next handler passes no arguments in that mode either.
        if(isModeDebug()){
            // Debug用機能
            return
        }

        // args.detailInfoAdapter で Adapter を受け取っていればそれを利用する
        // 受け取っていない場合は、ここで Adapter を生成する
        val preReceivedAdapter = args.detailInfoAdapter

        // Reusing the received adapter skips both the loading dialog and the detail fetch.
        if(preReceivedAdapter != null) {
            // すでに生成済みのAdapterを受け取っている
            mDetailInfoAdapter = preReceivedAdapter
            return
        }

        // Adapter受け取っていないので、下記の対応を実施する
        val loadingDialog = DialogUtils.showLoadingDialog(requireContext())
        // Tying the dialog to the fragment's destruction keeps it from outliving the fragment.
        dismissDialogOnDestroy(loadingDialog)

        // Adapterを生成
        mDetailInfoAdapter = DetailInfoAdapter(args.scanner)

        // 情報取得を非同期処理で実行
        // 取得結果にかかわらずダイアログを閉じる
        lifecycleScope.launch {
            // The dismissal is posted through the view, so it is skipped if the view is gone; the
            // five-second fallback below still closes the dialog in that case.
            getDetailInfo {
                view?.post { DialogUtils.dismissLoadingDialog() }
            }
            // 5秒後にローディングダイアログを必ず閉じる
            delay(5_000)
            // This runs even when the fetch has already finished, so dismissLoadingDialog can be
            // called twice.
            withContext(Dispatchers.Main){
                DialogUtils.dismissLoadingDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentConnectScannerInfra1Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun getDetailInfo(onComplete: () -> Unit) {
        // Both values reported by doGetDetailInfo are ignored; only completion matters here.
        mDetailInfoAdapter.doGetDetailInfo { _, _ ->
            onComplete()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ＜次へ＞ボタン
        binding.btnNext.setOnClickListener {
            if(isModeDebug()){
                // Debug用機能
                findNavController().navigate(R.id.action_infra1_to_infra2)
            }else{
                // The same adapter instance is handed on as detailInfoAdapter, together with the
                // scanner.
                findNavController()
                .navigate(
                    R.id.action_infra1_to_infra2,
                    SetupInfra2FragmentArgs(scanner = args.scanner, detailInfoAdapter = mDetailInfoAdapter)
                        .toBundle()
                )
            }
        }

        binding.appBarView.setOnClickBtnLeftListener{
            onBackStep()
        }

        // 物理的な戻るボタン
        addCallback = requireActivity().onBackPressedDispatcher.addCallback {
            onBackStep()
        }
    }

    override fun onBackStep() {
        findNavController()
            .navigate(R.id.action_infra1_to_direct4)
    }
}
