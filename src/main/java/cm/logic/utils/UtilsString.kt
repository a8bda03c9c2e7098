/*
 * Kotlin helpers that read resources, show toasts and convert dp to px, all through the
 * Application returned by CMLogicFactory, plus a mainland-style 11-digit mobile number check. Each
 * helper fetches the application on every call, so CMLogicFactory.getApplication() must be usable
 * whenever they run.
 */
package cm.logic.utils

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.widget.Toast
import cm.lib.utils.UtilsSize
import cm.logic.CMLogicFactory
import lib.toast.safe.util.SafeToast
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 通过string资源id获取string值
 */
fun getResString(stringId: Int): String {
    return CMLogicFactory.getApplication().resources.getString(stringId)
}

/**
 * 通过color资源id获取color值
 */
fun getResColor(colorId: Int): Int {
    return CMLogicFactory.getApplication().resources.getColor(colorId)
}

/**
 * 通过dimens资源id获取dimension值
 */
fun getDimens(dimensId: Int): Float {
    // getDimension returns pixels already scaled for the display, as an unrounded float.
    return CMLogicFactory.getApplication().resources.getDimension(dimensId)
}

fun Int.parseToString(): String {
    return getResString(this)
}

fun Int.parseAsColor(): Int {
    return getResColor(this)
}

fun isEmpty(str: CharSequence?): Boolean {
    return TextUtils.isEmpty(str)
}

fun isNotEmpty(str: CharSequence?): Boolean {
    return !isEmpty(str)
}

fun String.isPhoneNumber(): Boolean {
    if(TextUtils.isEmpty(this)) return false
    // Any length other than 11 falls through to false.
    if(this.length == 11){
        // The per-character ISO digit check rejects non-digits before the regex runs.
        for (i in 0 until 11) {
            if (!PhoneNumberUtils.isISODigit(this[i])) {
                return false
            }
        }
        // The pattern is compiled on each call and must match the whole string, checking a three-
        // or four-digit prefix followed by eight digits.
        val p: Pattern =
            Pattern.compile("^((13[^4,\\D])|(134(?=[^9,\\D]))|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$")
        val m: Matcher = p.matcher(this)
        return m.matches()
    }
    return false
}

/** 
 * 通过资源id显示toast 
 */
fun Int.showToast(duration: Int = Toast.LENGTH_SHORT){
    // Exceptions from creating or showing the toast are swallowed, so a failed toast never reaches
    // the caller.
    try {
        SafeToast.show(Toast.makeText(CMLogicFactory.getApplication(), this, duration))
    }catch (e: Exception){
    }
}

/** 
 * 通过字符串显示toast 
 */
fun String.showToast(duration: Int = Toast.LENGTH_SHORT){
    try {
        SafeToast.show(Toast.makeText(CMLogicFactory.getApplication(), this, duration))
    }catch (e: Exception){
    }
}

/**
 * 根据dp单位，获取对应的px值
 */
fun Int.toPx(): Int {
    return UtilsSize.dpToPx(CMLogicFactory.getApplication(), this)
}

/**
 * 根据dp单位，获取对应的px值
 */
fun Float.toPx(): Int {
    return UtilsSize.dpToPx(CMLogicFactory.getApplication(), this)
}

/**
 * @param defaultMessage 字符串为空时显示的提示
 */
fun String.showErrorToast(defaultMessage: String){
    // An empty receiver shows the fallback instead: "".showErrorToast("Network error") shows
    // "Network error".
    if(TextUtils.isEmpty(this)){
        defaultMessage.showToast()
    }else{
        this.showToast()
    }
}
