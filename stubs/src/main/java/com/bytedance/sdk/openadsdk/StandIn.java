/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), an outside ad service that is not
 * part of this project. Only the members the project calls are here.
 * Shared by the stand-in's classes: every answer comes on the main looper; a code id that is
 * empty or not all digits is refused; an ad is a plain coloured View.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

final class StandIn {

    /** How long a splash, video or full-screen ad stays before it closes by itself. */
    static final long SHOW_MILLIS = 3000;
    static final int INTERACTION_TYPE = 3;
    static final int ERROR_INVALID_ID = 40006;

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static boolean refused(String codeId) {
        return codeId == null || !codeId.matches("[0-9]+");
    }

    static View adView(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        return view;
    }

    /** Lays a full-screen ad view over the activity's content. */
    static void cover(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static void uncover(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
