/*
 * Shows the server's edit-order page for one ticket in a WebView and closes with a success result
 * once the page reports a saved edit. onCreate looks up the ticket, token and page URL by the
 * barcode from the intent, registers a JavaScript bridge and loads the page. After each load, the
 * token goes to the page's init function only when the page is on the edit URL's origin, and the
 * page's success hook is wired to the bridge. The bridge downloads server changes, then shows a
 * message or finishes.
 */
package com.ixviren.ticketspice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixviren.ticketspice.Classes.TicketService
import com.ixviren.ticketspice.Realm.Ticket
import com.ixviren.ticketspice.databinding.ActivityEditOrderBinding
import org.json.JSONObject
import java.util.Date

class EditOrderActivity : AppCompatActivity() {
    lateinit var binding: ActivityEditOrderBinding

    lateinit var mWebView: WebView

    lateinit var mTicketService: TicketService
    private lateinit var mBarcode: String
    var mTicket: Ticket? = null
    private lateinit var mToken: String

    var url: String = ""
    private var dateSince: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mWebView = binding.editWebView
        mBarcode = intent.getStringExtra("barcode") ?: ""
        mTicketService = TicketService.getInstance()
        // The !! throws when no stored ticket matches the barcode, ending onCreate.
        mTicket = mTicketService.getTicket(mBarcode)!!
        mToken = mTicketService.getPrimaryToken()
        url = mTicketService.getEditOrderUrl(mBarcode)

        // The token is placed into the script as a quoted string literal.
        val js = StringBuilder()
            .append("window.init(")
            .append(JSONObject.quote(mToken))
            .append(");")
            .toString()

        // Registered before the first load, so every page the WebView shows can call jsObject.
        mWebView.addJavascriptInterface(EditOrderInterface(), "jsObject")

        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false keeps every navigation inside this WebView instead of passing it
                // to another app.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The token is sent only to pages with the same scheme, host and port as the edit
                // URL.
                if (isEditOrderPage(url)) {
                    view!!.evaluateJavascript(js, null)
                }
                binding.loadingOverlay.visibility = View.GONE
                //clears the success method handler
                mWebView.evaluateJavascript(
                    "window.EditRegistrantInterface = " +
                            "function AndroidClass(){};", null
                )
                // Runs after the object above is replaced, so each finished page gets a new
                // success hook that calls the bridge.
                mWebView.loadUrl(
                    "javascript: window.EditRegistrantInterface.success = " +
                            "function() { jsObject.success() }"
                )
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.e("error", "fail code = $error")
            }
        }
        mWebView.webChromeClient = object : WebChromeClient() {
        }

        // Cache and history are wiped before loading, so the page is fetched again from the
        // server.
        mWebView.clearCache(true)
        mWebView.clearHistory()
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.domStorageEnabled = true
        WebView.setWebContentsDebuggingEnabled(true)
        // Copies the default user agent of a newly created WebView onto this one.
        mWebView.settings.userAgentString = WebView(this).settings.userAgentString

        mWebView.loadUrl(url)
    }

    inner class EditOrderInterface() {
        @JavascriptInterface
        fun success() {
            // A non-null callback value is shown as a centered long toast and the page stays open.
            // A null value ends the screen with RESULT_OK and a success extra of true.
            mTicketService.downloadChangesFromServer {
                if (it != null) {
                    val toast =
                        Toast.makeText(
                            applicationContext,
                            it,
                            Toast.LENGTH_LONG
                        )
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                } else {
                    val intent = Intent()
                    intent.putExtra("success", true)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }


    private fun isEditOrderPage(pageUrl: String?): Boolean {
        if (pageUrl == null) return false
        val page = Uri.parse(pageUrl)
        val base = Uri.parse(url)
        // Uri.getPort returns -1 when no port is written, so an explicit default port does not
        // match an omitted one. The host is compared ignoring case, and the scheme exactly.
        return page.host != null &&
                page.scheme == base.scheme &&
                page.host.equals(base.host, ignoreCase = true) &&
                page.port == base.port
    }

    override fun onDestroy() {
        // Removed before teardown, so pages can no longer call into this activity.
        mWebView.removeJavascriptInterface("jsObject")
        super.onDestroy()
    }

    fun back(view: View) {
        onBackPressed()
    }
}
