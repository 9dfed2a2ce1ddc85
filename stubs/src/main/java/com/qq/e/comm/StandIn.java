/*
 * Stand-in for the GDT ad SDK (com.qq.e), an outside ad service that is not part of this project.
 * Only the members the project calls are here.
 * Shared by the stand-in's classes: every answer comes on the main looper; a pos id that is empty
 * or not all digits is refused; an ad is a plain coloured View.
 */
package com.qq.e.comm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public final class StandIn {

    /** How long a splash, video or interstitial stays before it closes by itself. */
    public static final long SHOW_MILLIS = 3000;

    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** The error for a refused pos id, or null when the id is served. */
    public static AdError refusal(String posId) {
        return posId == null || !posId.matches("[0-9]+") ? new AdError(4001, "invalid pos id: " + posId) : null;
    }

    public static View adView(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        return view;
    }

    /** Lays a full-screen ad view over the activity's content. */
    public static void cover(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void uncover(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
