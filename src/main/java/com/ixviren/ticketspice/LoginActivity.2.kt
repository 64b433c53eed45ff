package com.ixviren.ticketspice

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Builds a dialog holding an indeterminate spinner beside the message text. It is only created,
 * never shown here. Because it is cancelable, the user can dismiss it with back or an outside tap.
 */
public fun setProgressDialog(context: Context, message: String): AlertDialog {
    val llPadding = 30
    val ll = LinearLayout(context)
    ll.orientation = LinearLayout.HORIZONTAL
    ll.setPadding(llPadding, llPadding, llPadding, llPadding)
    ll.gravity = Gravity.CENTER
    var llParam = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT)
    llParam.gravity = Gravity.CENTER
    ll.layoutParams = llParam
    val progressBar = ProgressBar(context)
    progressBar.isIndeterminate = true
    // The right padding puts llPadding pixels of space between the spinner and the text.
    progressBar.setPadding(0, 0, llPadding, 0)
    progressBar.layoutParams = llParam
    // The text gets its own params object rather than reusing the one the spinner holds.
    llParam = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT)
    llParam.gravity = Gravity.CENTER
    val tvText = TextView(context)
    tvText.text = message
    tvText.setTextColor(Color.parseColor("#000000"))
    tvText.textSize = 20f
    tvText.layoutParams = llParam
    ll.addView(progressBar)
    ll.addView(tvText)
    val builder = AlertDialog.Builder(context)
    builder.setCancelable(true)
    builder.setView(ll)
    val dialog = builder.create()
    val window = dialog.window
    // The window is sized to wrap its content, so the dialog shrinks to the row instead of taking
    // the default dialog width.
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
    }
    return dialog
}
