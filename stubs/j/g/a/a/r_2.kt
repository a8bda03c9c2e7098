// Stand-in for an obfuscated outside toast helper, which can't be had here: it shows the toast.
package j.g.a.a

import android.widget.Toast

object r_2 {
    fun a(toast: Toast) {
        toast.show()
    }
}
