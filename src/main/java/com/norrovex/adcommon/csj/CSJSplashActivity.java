package com.norrovex.adcommon.csj;

/**
 * CSJ启动页
 */
public class CSJSplashActivity extends BaseSplashActivity {
}
