/*
 * Shows a banner message in a dialog that cannot be cancelled by the user and closes when swiped
 * up. makeText builds one and fills in its title, text and background color. The setters write
 * straight into views of the inflated layout, so they work before or after show(). A swipe up
 * dismisses the dialog first and then runs the optional listener.
 */
package CustomViews

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixviren.ticketspice.Classes.OnSwipeTouchListener
import com.ixviren.ticketspice.R

class BannerToast(private val context: Context)
{
    private var onSwipeUpListener: (() -> Unit)? = null

    private val toastView: View = LayoutInflater.from(context).inflate(R.layout.toast_banner, null)
    private val alertDialog: AlertDialog
    private var backgroundColorResId = R.color.colorRed

    init
    {
        alertDialog = AlertDialog.Builder(context, R.style.BannerToastDialog)
                .setView(toastView)
                .create()

        // Neither outside touches nor the back key close the banner, so only the swipe-up handler
        // or cancel() close it.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)

        toastView.setOnTouchListener(object : OnSwipeTouchListener(context)
        {
            override fun onSwipeUp()
            {
                // The dialog is dismissed before the listener runs, so the listener sees the
                // banner already gone.
                alertDialog.dismiss()
                onSwipeUpListener?.invoke()
            }
        })
    }

    fun setOnSwipeUpListener(listener: (() -> Unit)?)
    {
        onSwipeUpListener = listener
    }

    fun setTitle(text: CharSequence)
    {
        toastView.findViewById<TextView>(R.id.toast_title).text = text
    }

    fun setText(text: CharSequence)
    {
        toastView.findViewById<TextView>(R.id.toast_text).text = text
    }

    fun setBackgroundColor(colorResId: Int)
    {
        toastView.findViewById<LinearLayout>(R.id.toast_layout_root).setBackgroundResource(colorResId)
        backgroundColorResId = colorResId
    }

    fun show()
    {
        alertDialog.show()
    }

    /**
     * Calling cancel() in code still closes the dialog even though it is not cancelable; the swipe
     * listener is not run on this path.
     */
    fun cancel()
    {
        alertDialog.cancel()
    }

    companion object
    {
        fun makeText(context: Context, title: CharSequence, text: CharSequence, backgroundColor:Int): BannerToast
        {
            val toast = BannerToast(context)
            toast.setTitle(title)
            toast.setText(text)
            toast.setBackgroundColor(backgroundColor)

            return toast
        }
    }
}
