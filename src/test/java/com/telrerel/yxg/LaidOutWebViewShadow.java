package com.telrerel.yxg;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's WebView, with no browser engine behind it: a WebView hands its frame to the engine, so here it would keep a 0x0
 * frame wherever its layout puts it. It takes the frame as any view does, so a page lies where a phone shows it.
 * Registered for every test and the start command in robolectric.properties.
 */
@Implements(WebView.class)
public class LaidOutWebViewShadow extends ShadowWebView {
    @RealObject
    private WebView page;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, page).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
