/*
 * Stand-in for the GDT ad SDK (com.qq.e), an outside ad service that is not part of this project.
 * Only the members the project calls are here.
 * An express banner is an image ad that measures to its ADSize (dp) when its container lays it
 * out, is exposed when it is attached to a window, and answers clicks.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends View {

    private static final int AD_PATTERN_IMAGE = 1;

    private final int widthPx;
    private final int heightPx;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        widthPx = (int) (size.width * density);
        heightPx = (int) (size.height * density);
        setBackgroundColor(0xFF2288DD);
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public AdData getBoundData() {
        return () -> AD_PATTERN_IMAGE;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        StandIn.main().post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(widthPx, widthMeasureSpec), resolveSize(heightPx, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandIn.main().post(() -> {
            if (!destroyed) {
                listener.onADExposure(this);
            }
        });
    }
}
