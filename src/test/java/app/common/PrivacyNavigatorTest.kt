/*
 * Opens the policy and agreement pages from the application context and checks each started
 * intent: WebViewActivity as target, the new-task flag, and, after building the activity from that
 * intent, its action bar title and the url its WebView loaded.
 */
package app.common

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import cm.largeboard.main.setting.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyNavigatorTest {
    private fun assertOpens(title: String, url: String) {
        // nextStartedActivity removes the intent it returns, so the second check sees only the
        // agreement page's start.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // Matches what startPage adds when started from a non-Activity context.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(title, activity.supportActionBar!!.title)
        // WebViewActivity sets the WebView as its content view, so it is the first child of
        // android.R.id.content.
        val webView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun opensThePolicyAndAgreementPages() {
        val app = RuntimeEnvironment.getApplication()
        PrivacyNavigator.openPrivacyPolicy(app)
        assertOpens("隐私政策", "http://h5.app.example/h5/Privacy/apsj/dazi_privacy_C4.html")
        PrivacyNavigator.openUserAgreement(app)
        assertOpens("用户协议", "http://h5.app.example/h5/User/apsj/dazi_use_C4.html")
    }
}
