/*
 * Stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which is not part of this project: the
 * game activity shows a plain black view where the engine would render the game.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.BLACK);
        frameLayout.addView(gameView);
        setContentView(frameLayout);
    }
}
