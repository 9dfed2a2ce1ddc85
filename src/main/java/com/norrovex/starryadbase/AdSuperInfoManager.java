/*
 * Holds one process-wide ad configuration parsed from a JSON file whose path is the channel value
 * of the AdManager config. loadLocalConfig reads and parses that file, then hands the result to
 * setConfig, which completes the models through initData before publishing them in adInfo. The
 * count getters fall back to the mediation config whenever no configuration or no matching list is
 * loaded, so they work before loading and after a failed load.
 */
package com.norrovex.starryadbase;

import android.text.TextUtils;
import android.util.Log;

import com.adsdk.mediation.AdConfigBuilder;
import com.google.gson.Gson;
import com.norrovex.starryadbase.superModel.AdSuperInfo;

import java.io.File;
import java.io.IOException;

public class AdSuperInfoManager {
    /**
     * volatile makes the instance written inside the lock visible to threads that pass the
     * unsynchronized first null check.
     */
    private volatile static AdSuperInfoManager instance=null;
    private AdSuperInfo adInfo;

    public static AdSuperInfoManager getInstance(){
        if (instance==null){
            synchronized (AdSuperInfoManager.class){
                if (instance==null){
                    instance=new AdSuperInfoManager();
                }
            }
        }
        return instance;
    }

    private AdSuperInfoManager(){

    }

    /**
     * Any failure, such as an unreadable file or malformed JSON, is caught and printed, leaving
     * any previously set adInfo in place; a parsed object with an empty adg is dropped as well.
     */
    public void loadLocalConfig(){
        try {
            String path=AdManager.getInstance().getConfig().channel;
            if (!TextUtils.isEmpty(path)){
                String configStr=FileUtils.readFile(new File(path));
                if (!TextUtils.isEmpty(configStr)){
                    Gson gson=new Gson();
                    AdSuperInfo superInfo=gson.fromJson(configStr,AdSuperInfo.class);
                    if (superInfo!=null&&!TextUtils.isEmpty(superInfo.adg)){
                        setConfig(superInfo,true);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getVideoCount(AdConfigBuilder.Config config){
        // Example: with a loaded info whose videos list has 2 entries the result is 2 whatever the
        // config says; with videos null it is the config's video source count.
        return adInfo!=null&&adInfo.videos!=null?adInfo.videos.size():config.videoSources.count();
    }
    public int getNativeBannerCount(AdConfigBuilder.Config config){
        return adInfo!=null&&adInfo.nativeBanners!=null?adInfo.nativeBanners.size():config.bannerSources.count();
    }
    public int getSplashCount(AdConfigBuilder.Config config){
        return adInfo!=null&&adInfo.splash!=null?adInfo.splash.size():config.splashSources.count();
    }
    public int getInteractionCount(AdConfigBuilder.Config config){
        return adInfo!=null&&adInfo.interactions!=null?adInfo.interactions.size():config.offerWallSources!=null?config.offerWallSources.count():0;
    }

    public AdSuperInfo getAdInfo() {
        return adInfo;
    }

    private void setConfig(AdSuperInfo adInfo,boolean isLocal){
        Log.d("AdSuperInfoManager","setConfig isLocal: "+isLocal+", info: "+adInfo.adg);
        // initData runs before the assignment, so adInfo is only set to an object whose models
        // already have finalAdType resolved.
        adInfo.initData(AdManager.getInstance().getConfig());
        this.adInfo=adInfo;
        if (isLocal){
            return;
        }
        // persist a config that did not come from the local file
        String localPath=AdManager.getInstance().getConfig().channel;
        if (!TextUtils.isEmpty(localPath)){
            File file=new File(localPath);
            try {
                Gson gson=new Gson();
                String superInfo=gson.toJson(adInfo);
                FileUtils.writeFile(superInfo,file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
