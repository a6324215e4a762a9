/*
 * Robolectric tests of WebViewActivity as reached from RecordAboutUsActivity. The first test
 * follows the protocol row's click to the started intent and checks its URL extra. It then checks
 * that the WebView loaded exactly that URL under the agreement title. The second test calls the
 * WebView clients by hand to replay a refused connection and checks that the error view stays up.
 * No server is started here, so only the requested URL is checked, never the page content.
 */
package com.zalnevan.recording.mine

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.zalnevan.recording.R
import com.zalnevan.recording.home.module.mine.RecordAboutUsActivity
import com.zalnevan.recording.module.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The agreement rows of About us open the pages the app server serves, in the app's WebView page. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @Test
    fun userAgreementOpensInTheWebViewPage() {
        val app = RuntimeEnvironment.getApplication()
        val about = Robolectric.buildActivity(RecordAboutUsActivity::class.java).setup().get()
        about.requireViewById<View>(R.id.aboutus_protocol_container).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra(WebViewActivity.EXTRA_URL)
        assertEquals("http://127.0.0.1:18080/recording/xieyi/user.html", url)

        // Built from the captured intent, so the page gets the same EXTRA_URL that was just
        // checked.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(page.requireViewById<WebView>(R.id.webview_webview)).lastLoadedUrl)
        assertEquals("用户协议", page.requireViewById<TextView>(R.id.webview_title_view).text.toString())
    }

    @Test
    fun aFailedPageKeepsTheErrorView() {
        val url = "http://127.0.0.1:18080/recording/xieyi/user.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, url)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = page.requireViewById<WebView>(R.id.webview_webview)
        // The WebView reports a failed main page as it does: started, error, progress to 100, finished.
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        @Suppress("DEPRECATION")
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url)
        // onPageFinished comes after the error and after progress reaches 100, so a page that hid
        // its error view on either of these would fail the checks below.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        client.onPageFinished(webView, url)
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.webview_data_empty).visibility)
        assertEquals(View.GONE, webView.visibility)
    }
}
