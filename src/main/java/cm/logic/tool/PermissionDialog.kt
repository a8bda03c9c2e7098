/*
 * init builds the whole dialog from its layout, so the content view and both buttons must exist
 * there; show sets both cancel options before showing.
 */
package cm.logic.tool

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import cm.logic.R

/**
 * Shows the content, whose spans can be clicked, with an agree and a refuse button; cancelling
 * counts as refusing.
 */
open class PermissionDialog(
    activity: Activity,
    content: CharSequence,
    callback: IPermissionDialogCallback
) : AppCompatDialog(activity) {

    interface IPermissionDialogCallback {
        fun onAgree()

        fun onRefuse()
    }

    init {
        setContentView(R.layout.dialog_permission)
        // !! throws during construction if the layout lacks one of these ids.
        findViewById<TextView>(R.id.tv_content)!!.let {
            it.text = content
            // LinkMovementMethod lets clickable spans in the content receive taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.btn_agree)!!.setOnClickListener {
            // dismiss does not fire the cancel listener, so a button click gives exactly one
            // answer, and it comes after the dialog has closed.
            dismiss()
            callback.onAgree()
        }
        findViewById<TextView>(R.id.btn_refuse)!!.setOnClickListener {
            dismiss()
            callback.onRefuse()
        }
        // Back press, or an outside tap when allowed, cancels, and that is answered as a refusal.
        setOnCancelListener { callback.onRefuse() }
    }

    /**
     * Overloads the no-argument show, which keeps the dialog's default cancel settings.
     */
    fun show(cancelable: Boolean, cancelOnTouchOutside: Boolean) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        show()
    }
}
