/*
 * Measures download speed: a background thread fetches TEST_BYTES from the ticket service's
 * speedtest route and times the call until the whole body has been read. It then posts the outcome
 * to the UI thread. Only a successful measurement is set as the activity result under
 * "speedTestResult". A failure shows a retry message and leaves the result unset.
 */
package com.ixviren.ticketspice

import android.content.Intent
import android.os.Bundle
import com.ixviren.ticketspice.databinding.ActivitySpeedtestBinding
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.Locale

/**
 * Times a download from the API host's speed route and shows the speed; the result is returned to
 * the setup screen when the user goes back.
 */
class SpeedTestActivity : BaseDBActivity() {

    private lateinit var binding: ActivitySpeedtestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedtestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showText("Testing download speed...")
        val url = mTicketService.baseUrl + "speedtest?bytes=" + TEST_BYTES
        // Android refuses network calls on the main thread, so the request runs on a plain thread
        // and only the display step goes back through runOnUiThread.
        Thread {
            val result = try {
                val start = System.nanoTime()
                val size = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                    // A non-2xx status is turned into an IOException so it reaches the same
                    // failure branch as a network error.
                    if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                    it.body!!.bytes().size
                }
                val seconds = (System.nanoTime() - start) / 1e9
                // Bytes become megabits per second. For example, 2,000,000 bytes read in 0.5 s
                // gives 16,000,000 / 0.5 / 1e6 = 32.00 Mbps. Locale.US keeps the decimal point a
                // dot.
                String.format(Locale.US, "%.2f Mbps", size * 8 / seconds / 1e6)
            } catch (e: IOException) {
                null
            }
            runOnUiThread {
                if (result != null) {
                    setResult(RESULT_OK, Intent().putExtra("speedTestResult", result))
                    showText(result)
                } else {
                    showText("Speed test failed, please try again.")
                }
            }
        }.start()
    }

    private fun showText(text: String) {
        binding.webView.loadData("<html><body><h2>$text</h2></body></html>", "text/html", "UTF-8")
    }

    companion object {
        private const val TEST_BYTES = 2_000_000
    }
}
