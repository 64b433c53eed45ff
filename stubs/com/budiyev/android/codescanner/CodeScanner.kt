// Stand-in for the camera code scanner library: holds no camera. Whoever stands in for the camera
// (a test) hands decoded text over with CodeScanner.decode.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

enum class AutoFocusMode { SAFE }

enum class ScanMode { SINGLE }

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Throwable)
}

class CodeScanner(val context: Context, val view: CodeScannerView) {
    var camera = CAMERA_BACK
    var formats = ALL_FORMATS
    var autoFocusMode = AutoFocusMode.SAFE
    var scanMode = ScanMode.SINGLE
    var isAutoFocusEnabled = true
    var isFlashEnabled = false
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null
    var isPreviewActive = false
        private set

    /**
     * Only sets the flag; the library's startPreview also opens the camera.
     */
    fun startPreview() {
        isPreviewActive = true
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    /**
     * Test hook standing in for the camera: while the preview is active, passes [text] as a decoded
     * QR code to decodeCallback on the calling thread (SINGLE mode then stops the preview, as the
     * camera would). Returns whether it was delivered.
     */
    fun decode(text: String): Boolean {
        if (!isPreviewActive) return false
        if (scanMode == ScanMode.SINGLE) isPreviewActive = false
        decodeCallback?.onDecoded(Result(text, null, null, BarcodeFormat.QR_CODE))
        return true
    }

    companion object {
        const val CAMERA_BACK = 0
        @JvmField val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.values().toList()
    }
}
