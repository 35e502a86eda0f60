package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.xk;

/** Plain stand-in for the ad SDK's native ad view: an empty view; loading shows no ad. */
public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(xk request) {
    }
}
