/*
 * onCreate makes a WebView the whole content and loads the url passed as an extra; start packs url
 * and title under the private keys, so callers never handle the keys themselves.
 */
package cm.largeboard.main.setting

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import cm.largeboard.utils.startPage

/**
 * Shows a web page, its title on the action bar.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title extra sets a null title, and an activity with no action bar skips the
        // assignment.
        supportActionBar?.title = intent.getStringExtra(EXTRA_TITLE)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context, url: String, title: String) {
            // The Context variant of startPage adds FLAG_ACTIVITY_NEW_TASK when the context is not
            // an Activity, so start also works from the application.
            startPage<WebViewActivity>(context) {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
            }
        }
    }
}
