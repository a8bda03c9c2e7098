// Stand-in for the safe-toast library, which can't be had here: it shows the toast.
package lib.toast.safe.util

import android.widget.Toast

object SafeToast {
    fun show(toast: Toast) {
        toast.show()
    }
}
