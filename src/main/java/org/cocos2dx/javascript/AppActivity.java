/*
 * Main game screen: after the base class's onCreate, it calls initADView.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

/**
 * 游戏主界面
 */
public class AppActivity extends BaseVersionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initADView();
    }
}
