package com.norrovex.adcommon.gdt;

/**
 * 广点通启动页
 */
public class GDTSplashActivity extends BaseGDTSplashActivity {
}
