/*
 * Opens the privacy policy or user agreement page in WebViewActivity with a Chinese title, using a
 * remote URL.
 */
package app.common

import android.content.Context
import android.text.TextUtils
import cm.largeboard.main.setting.WebViewActivity

object PrivacyNavigator {
    fun openPrivacyPolicy(context: Context) {
        val url = "http://h5.app.example/h5/Privacy/apsj/dazi_privacy_C4.html"
        // Falls back to the bundled asset page only when the URL is empty.
        val finalUrl = if (TextUtils.isEmpty(url)) "file:///android_asset/privacy.html" else url
        WebViewActivity.start(context, finalUrl, "隐私政策")
    }

    fun openUserAgreement(context: Context) {
        val url = "http://h5.app.example/h5/User/apsj/dazi_use_C4.html"
        val finalUrl = if (TextUtils.isEmpty(url)) "file:///android_asset/use.html" else url
        WebViewActivity.start(context, finalUrl, "用户协议")
    }
}
