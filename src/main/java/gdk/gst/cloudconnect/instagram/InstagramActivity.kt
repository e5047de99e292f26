/*
 * Shows the authorization page from SecureKeyStore in a WebView and watches each navigation for a
 * redirect that carries either a code or an error. On a code redirect, the trimmed code is saved
 * in private preferences "share_code_prefs" under "correct_code" and the screen closes. An error
 * redirect, or a failed load of the main page, shows a toast and closes the screen.
 */
package gdk.gst.cloudconnect.instagram

import android.content.Context
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import gdk.gst.cloudconnect.R
import gdk.gst.cloudconnect.common.SecureKeyStore
import gdk.gst.cloudconnect.databinding.ActivityInstagramBinding

class InstagramActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInstagramBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstagramBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        initWebView()

    }

    private fun initWebView() {

        binding.myWebView.loadUrl(SecureKeyStore().getAuthUrlI(this))
        binding.myWebView.settings.javaScriptEnabled = true
        binding.myWebView.settings.useWideViewPort = true
        binding.myWebView.settings.loadWithOverviewMode = true

        // Watch the auth redirect for the returned code or an error
        binding.myWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                val url: String = request?.url.toString()

                if (url.startsWith("https://www.instagram.com/?code=")) {
                    val code = url.split("=")
                    val correctCode= code[1]
                    // Keep the value after '=' without its last two characters
                    val correctCodeActual = correctCode.substring(0, correctCode.length - 2)

                    val sharedCode = getSharedPreferences("share_code_prefs", Context.MODE_PRIVATE)
                    // apply() writes in the background, so the value is stored even though
                    // finish() follows at once.
                    sharedCode.edit().putString("correct_code", correctCodeActual).apply()

                    finish()
                }else if (url.startsWith("https://www.instagram.com/?error_reason")){
                    Toast.makeText(this@InstagramActivity, getString(R.string.error_message_instagram), Toast.LENGTH_SHORT).show()
                    finish()
                }
                // Both branches fall through to the base method, which returns false, so the
                // WebView still loads the matched URL.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // A failed load of the main page closes this screen; subresource failures do not.
                if (request?.isForMainFrame == true) {
                    Toast.makeText(this@InstagramActivity, getString(R.string.error_message_internet_instagram), Toast.LENGTH_SHORT).show()
                    finish()
                }
                // Both branches fall through to the base method after any toast and finish().
                super.onReceivedError(view, request, error)
            }
        }
    }

}
