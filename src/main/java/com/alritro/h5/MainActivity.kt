/*
 * Hosts a web game in a full-screen WebView and hands init, login, payment, exit and lifecycle
 * work to a Channel, which reports back through the IChannelCallback methods here. onCreate sets
 * up the window and the WebView, then starts the channel. A successful init starts login after 300
 * ms. A successful login loads the game URL and exposes H5EventHandler to the page as "micro".
 * Logout blanks the page and starts login again. Lifecycle, result, configuration and permission
 * events go to the channel after the framework's own handling.
 */
package com.alritro.h5

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import com.alritro.base.Channel
import com.alritro.base.IChannelCallback
import com.alritro.base.util.EncodingUtils
import com.alritro.base.util.ResUtils
import com.alritro.channelh5.ChannelImpl
import com.alritro.h5.utils.MyWebViewClient
import com.alritro.h5.utils.WebViewUtils

class MainActivity : Activity(), IChannelCallback {
    companion object {
        private const val TAG = "MainActivity"
    }

    private lateinit var webView: WebView
    /**
     * Created when the activity is constructed, before onCreate, with the activity passed as the
     * callback target.
     */
    private val channel: Channel = ChannelImpl(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate and setContentView, so the immersive
        // full-screen mode applies from the first layout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            window.attributes = attributes
            // 设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        super.onCreate(savedInstanceState)
        // The layout and view are looked up by name, so "activity_main" and "wv" must exist as
        // resources.
        setContentView(ResUtils.getLayoutId(this, "activity_main"))
        webView = findViewById(ResUtils.getId(this, "wv"))
        // webView is lateinit and is used by the channel callbacks, so it must be assigned and
        // configured before channel.init can report back.
        initWebView()
        channel.onCreate(this, savedInstanceState)
        //执行渠道初始化操作
        channel.init(this)
    }

    private fun initWebView() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        WebViewUtils.initWebSettings(applicationContext, webView)
        //不允许http混入https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // Remote debugging of page content is only turned on when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webView.isFocusable = true
        webView.isDrawingCacheEnabled = true
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        // The same isForceUseHttp flag also picks the scheme of the game URL in onLoginSuccess.
        webView.webViewClient = MyWebViewClient(this, channel.isForceUseHttp(this))

        // The page stays blank until a login succeeds.
        webView.loadUrl("about:blank")
    }

    override fun onInitSuccess() {
        Log.d(TAG, "onInitSuccess: ")
        webView.postDelayed({
            channel.login(this)
        }, 300)
    }

    override fun onInitFailed(msg: String?) {
        Log.d(TAG, "onInitFailed: $msg")
    }

    override fun onLoginSuccess(userId: String, params: Map<String, String>?) {
        Log.d(TAG, "onLoginSuccess: ")
        val queryString = EncodingUtils.mapToString(params, "=", "&")
        // The callback may arrive off the UI thread, and WebView calls must run on it.
        runOnUiThread{
            var url = channel.getFixedUrl(this)
            if (TextUtils.isEmpty(url)) {
                val brAppId = channel.getBrAppId(this)
                url =
                    "${if (channel.isForceUseHttp(this)) "http" else "https"}://games.portal.example/ps/home/${channel.getSymbol()}/brappid/${brAppId}?${queryString}"
            }
            Log.d(TAG, "onLoginSuccess: $url")
            webView.loadUrl(url)
            // Each successful login registers a new handler under the same name "micro", replacing
            // the earlier one.
            webView.addJavascriptInterface(H5EventHandler(this, channel), "micro")
        }
    }

    override fun onLoginFailed(msg: String?) {
        Log.d(TAG, "onLoginFailed: $msg")
        // A null or empty message shows no toast, only the log line.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun onLoggedOut() {
        Log.d(TAG, "onLoggedOut: ")
        // Blanking first keeps the previous session's game off screen while the new login runs.
        webView.postDelayed({
            webView.loadUrl("about:blank")
            channel.login(this)
        }, 300)
    }

    override fun onPaySuccess() {
        Log.d(TAG, "onPaySuccess: ")
    }

    override fun onPayFailed(msg: String?) {
        Log.d(TAG, "onPayFailed: ")
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun onPayCanceled(msg: String?) {
        Log.d(TAG, "onPayCanceled: ")
    }

    override fun onExited() {
        finish()
    }

    override fun onExitWithGameDialog() {
        // Confirming closes the activity. Cancelling only dismisses the dialog.
        AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出吗？")
            .setPositiveButton("确定") { _, _ ->
                finish()
            }.setNegativeButton("取消") { _, _ ->

            }.show()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        channel.onNewIntent(this, intent)
    }

    override fun onStart() {
        super.onStart()
        channel.onStart(this)
    }

    override fun onResume() {
        super.onResume()
        channel.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        channel.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        channel.onStop(this)
    }

    override fun onRestart() {
        super.onRestart()
        channel.onRestart(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        channel.onDestroy(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed and never reaches the framework; the activity closes only
        // through finish in the exit callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            channel.onBackPressed(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        channel.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        channel.onConfigurationChanged(this, newConfig)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        channel.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
}
