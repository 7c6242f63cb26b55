/*
 * A WebView that configures itself during construction: JavaScript and DOM storage on, media
 * autoplay without a user gesture, remote debugging only in debuggable builds, mixed content
 * allowed on Lollipop and later, an initial scale matching display density, and pinch zoom without
 * on-screen buttons. initWebView then installs a SmartClient whose handler logs load failures and,
 * once a page loads, keeps the screen on and takes focus.
 */
package com.renmetor.android.player.viewers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renmetor.android.player.SmartClient;
import com.renmetor.android.player.WebClientHandler;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebViewer extends WebView {

    private static Logger log = LoggerFactory.getLogger("RenmetorLogging");
    /**
     * Used during setup to read the application flags and the display density.
     */
    Context mContext;

    public WebViewer(Context context) {
        // Passes no attributes and default style 0, so both constructors run initWebView.
        this(context, null, 0);
    }
    public WebViewer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initWebView();
    }

    private void initWebViewSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Calls setAllowUniversalAccessFromFileURLs(false) through reflection; any exception from
        // the lookup or the call is swallowed.
        Class<?> clazz = webSettings.getClass();
        Method method;
        try {
            method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            if (method!=null) {
                method.invoke(webSettings, false);
            }
        } catch (Exception e) {
        }

        webSettings.setAllowUniversalAccessFromFileURLs(false);

        final int SDK_VERSION = Build.VERSION.SDK_INT;

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // On only when the app's FLAG_DEBUGGABLE bit is set, as in a debug build.
        WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Without this javascript localstorage won't work
        webSettings.setDomStorageEnabled(true);

        if(SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP ) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Initial scale is the density as a percentage: density 2.0 gives 200 and 1.5 gives 150,
        // applied only on Lollipop and later.
        float scale = mContext.getResources().getDisplayMetrics().density;

        if(SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP) {
            int scalePercent = (int)(scale*100);
            setInitialScale(scalePercent);
        }

        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    public void initWebView () {
        initWebViewSettings();

        setWebViewClient(new SmartClient(new WebClientHandler() {
            @Override
            public void onLoadError(int errorCode, String description) {
                log.error("Failed to load url " + getUrl() + " with error " + description);
            }

            @Override
            public void onLoaded() {
                // Runs when SmartClient reports a finished load.
                setKeepScreenOn(true);
                requestFocus(View.FOCUS_DOWN);
            }
        }));

        setClickable(true);
        setFocusableInTouchMode(true);
        setWebChromeClient(new WebChromeClient());
    }

    /**
     * Reporting true tells the input method framework that this view edits text, so a soft
     * keyboard can attach for page input fields.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }


}
