/*
 * Wraps the ad SDK's reward video, banner, interstitial and splash formats behind one singleton
 * reached through getInstance. initSDK stores the context and initializes the ad manager. Every
 * show or hide method then casts that stored context to AppActivity and posts its work to the UI
 * thread, so initSDK must run first. The banner, template video and interstitial methods destroy
 * their previous ad object before building and loading a new one. The template reward video
 * reports load, error, success and failure back to the game through NativeTool.
 */
package com.fenrivo.wrkj;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class GDTADSDK extends SDKClass{

    /**
     * Application id handed to GDTADManager.initWith during initSDK.
     */
    private static String appId = "YOUR_GDT_APP_ID";
    /**
     * Lazily created singleton. The runnables and listeners read the context as
     * mInstance.mainActivity rather than through this, so they rely on the instance being the one
     * getInstance returns.
     */
    private static GDTADSDK mInstance = null;
    /**
     * Set by initSDK and later cast to AppActivity and Activity, so the context passed in must be
     * an AppActivity.
     */
    Context mainActivity = null;

    //激励视频
    private RewardVideoAD rewardVideoAD = null;
    /**
     * Template reward video, rebuilt on each showExpressVideo call; only this path sends results
     * to the game.
     */
    private ExpressRewardVideoAD expressRewardVideoAD = null;
    //广告banner
    private UnifiedBannerView bannerView = null;

    //插屏广告
    private UnifiedInterstitialAD interstitialAD = null;
    //开屏广告
    private SplashAD splashAD = null;

    /**
     * 视频是否播放成功
     */
    private boolean isVideoSuc = false;


    /**
     * Creates the instance on first call and returns the same object afterwards.
     */
    public static GDTADSDK getInstance(){
        if(mInstance == null)
            mInstance = new GDTADSDK();
        return mInstance;
    }

    /**
     * Runs the inherited init first, then keeps the context for later UI work, then initializes
     * the ad manager with appId.
     */
    public void initSDK(Context context){
        init(context);
        mainActivity = context;
        GDTADManager.getInstance().initWith(context, appId);
    }

    //显示激励视频
    public void showRewardVideo(){
        // The RewardVideoAD is built only on the first call and reused afterwards, while every
        // call reloads it and the listener shows it once loaded. Nothing on this path is reported
        // to the game.
        System.out.println("显示激励视频！！！！");
        ((AppActivity)mInstance.mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first call builds the ad and its listener; later calls skip straight to
                // loadAD on the same object.
                if(rewardVideoAD == null) {
                    System.out.println("创建激励视频！！！！");
                    Toast.makeText(mInstance.mainActivity, "创建激励视频", Toast.LENGTH_SHORT).show();
                    rewardVideoAD = new RewardVideoAD(mInstance.mainActivity, GDTADId.Video_ID, new RewardVideoADListener() {
                        @Override
                        public void onADLoad() {
                            System.out.println("激励视频触加载完成！！！！！");
                            // Shows the ad as soon as it loads, then checks its validity and
                            // toasts the resulting message.
                            rewardVideoAD.showAD();
                            VideoAdValidity validity = rewardVideoAD.checkValidity();
                            Toast.makeText(mInstance.mainActivity, validity.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onVideoCached() {

                        }

                        @Override
                        public void onADShow() {

                        }

                        @Override
                        public void onADExpose() {

                        }

                        @Override
                        public void onReward(Map<String, Object> map) {
                            System.out.println("激励视频触发激励！！！！！！！！！！！！");
                        }

                        @Override
                        public void onADClick() {

                        }

                        @Override
                        public void onVideoComplete() {
                            System.out.println("视频播放完成！！！！！！！！！！！！");
                        }

                        @Override
                        public void onADClose() {

                        }

                        @Override
                        public void onError(AdError error) {
                            // Load or play errors are formatted with code and message, toasted and
                            // printed, but not sent to the game.
                            String log = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
                            Toast.makeText(mInstance.mainActivity, log, Toast.LENGTH_SHORT).show();
                            System.out.println(log);
                        }
                    });
                }

                System.out.println("加载激励视频！！！！！");
                // Runs on every call, so each call triggers a fresh load and, through onADLoad,
                // another showing.
                rewardVideoAD.loadAD();
            }
        });
    }

    //banner广告相关
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // Uses the full screen width and a height of width divided by 6.4, rounded. For example, a
        // 720 px wide screen gives 112.5, which Math.round turns into 113.
        Point screenSize = new Point();
        ((AppActivity)mInstance.mainActivity).getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * Reads the default display's height in pixels from its DisplayMetrics. Any Context works,
     * since it only fetches the window service.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Each call removes and destroys any existing banner and builds a new UnifiedBannerView before
     * loading and adding it.
     */
    public void showBanner(){
        System.out.println("显示banner广告！！！！！");
        ((AppActivity)mInstance.mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bannerView != null) {
                    ((AppActivity)mInstance.mainActivity).frameLayout().removeView(bannerView);
                    bannerView.destroy();
                    bannerView = null;
                }

                // The block above has just cleared any earlier banner, so this is always true
                // here.
                if (bannerView == null) {
                    bannerView = new UnifiedBannerView((Activity) mInstance.mainActivity, GDTADId.BANNER_ID, new UnifiedBannerADListener() {
                        @Override
                        public void onNoAD(AdError error) {
                            // A failed banner load is only printed; the view stays attached and
                            // the game gets no message.
                            String log = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
                            System.out.println(log);
                        }

                        @Override
                        public void onADReceive() {

                        }

                        @Override
                        public void onADExposure() {

                        }

                        @Override
                        public void onADClosed() {

                        }

                        @Override
                        public void onADClicked() {

                        }

                        @Override
                        public void onADLeftApplication() {

                        }

                        @Override
                        public void onADOpenOverlay() {

                        }

                        @Override
                        public void onADCloseOverlay() {

                        }
                    });
                }

                // The full screen height is needed to work out how far down to move the banner.
                int screenSizeY = getScreenHeight(mInstance.mainActivity);
                String log = String.format(Locale.getDefault(), "screenSize.Y == : %d", screenSizeY);
                System.out.println(log);
                // Loading starts before the view is positioned and added; both steps happen in the
                // same UI task.
                bannerView.loadAD();
                // Shifts the banner down so its bottom meets the screen's. For example, a 1080 x 1920
                // screen gives a 169 px banner whose top moves 1751 px below its layout position.
                FrameLayout.LayoutParams bannerParams = getUnifiedBannerLayoutParams();
                bannerView.setTranslationY(screenSizeY - bannerParams.height);
                ((AppActivity)mInstance.mainActivity).frameLayout().addView(bannerView, bannerParams);
            }
        });
    }
    /**
     * Removal is always posted to the UI thread, where the null check runs after any showBanner
     * posted before it, so a banner still waiting to be shown is hidden too.
     */
    public void hideBanner(){
        System.out.println("关闭banner广告！！！！！");
        ((AppActivity) mInstance.mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // With no banner present there is nothing to remove, so a repeated hide does
                // nothing.
                if (bannerView != null) {
                    ((AppActivity) mInstance.mainActivity).frameLayout().removeView(bannerView);
                    bannerView.destroy();
                    bannerView = null;
                }
            }
        });
    }

    /**
     * Each call destroys the previous template video, clears isVideoSuc, then builds and loads a
     * new one. Once loaded, the listener shows it and sends GDT_VIDEO_ONLOAD. On close it sends
     * GDT_VIDEO_SUC if a reward or completion callback fired, otherwise GDT_VIDEO_FAIL. A load
     * error sends GDT_VIDEO_ERROR.
     */
    public void showExpressVideo(){
        System.out.println("显示模版激励视频！！！！！");
        ((AppActivity)mInstance.mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(expressRewardVideoAD != null) {
                    expressRewardVideoAD.destroy();
                    expressRewardVideoAD = null;
                }

                if(expressRewardVideoAD == null) {
                    // Reset before the new ad exists so a reward from an earlier video cannot
                    // count for this one.
                    isVideoSuc = false;
                    expressRewardVideoAD = new ExpressRewardVideoAD(mInstance.mainActivity, GDTADId.Video_ID, new ExpressRewardVideoAdListener() {
                        @Override
                        public void onReward(Map<String, Object> map) {
                            System.out.println("激励视频触发激励！！！！！！！！！！！！");
                            // Either a reward or a finished video is enough to mark the view as
                            // successful.
                            isVideoSuc = true;
                        }

                        @Override
                        public void onVideoComplete() {
                            System.out.println("激励视频播放完成！！！！！！！！！！！！");
                            isVideoSuc = true;
                        }

                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onExpose() {

                        }

                        @Override
                        public void onAdLoaded() {
                            System.out.println("激励视频触加载完成！！！！！");
                            // Shown immediately on load, then the game is told. The null msg
                            // reaches the script side as the string 'null'.
                            expressRewardVideoAD.showAD((AppActivity)mInstance.mainActivity);
                            NativeTool.getInstance().sendMsgToGame(GameEventType.GDT_VIDEO_ONLOAD.getValue(), null);
                        }

                        @Override
                        public void onError(AdError adError) {
                            String log = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                            System.out.println(log);
                            // The game is told of the error so it is not left waiting for a close
                            // event.
                            NativeTool.getInstance().sendMsgToGame(GameEventType.GDT_VIDEO_ERROR.getValue(), null);
                        }

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onClose() {
                            System.out.println("关闭激励视频！！！！！！！！！！！！");
                            // For example, if the user closes before onReward or onVideoComplete
                            // fires, the flag is still false and the game receives GDT_VIDEO_FAIL.
                            if(isVideoSuc){
                                NativeTool.getInstance().sendMsgToGame(GameEventType.GDT_VIDEO_SUC.getValue(), null);
                            }else{
                                NativeTool.getInstance().sendMsgToGame(GameEventType.GDT_VIDEO_FAIL.getValue(), null);
                            }
                        }

                        @Override
                        public void onVideoCached() {

                        }
                    });
                    expressRewardVideoAD.loadAD();
                }
            }
        });
    }

    /**
     * Destroys any earlier interstitial, builds a new one and loads it; the listener shows it as
     * soon as it arrives. A failed load goes to the empty onNoAD, so nothing is shown or reported.
     */
    public void showInterstitialAD(){
        System.out.println("显示插屏广告！！！！！");
        ((AppActivity)mInstance.mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(interstitialAD != null) {
                    interstitialAD.destroy();
                    interstitialAD = null;
                }

                interstitialAD = new UnifiedInterstitialAD((AppActivity) mInstance.mainActivity, GDTADId.Insert_ID, new UnifiedInterstitialADListener() {
                    //广告加载成功
                    @Override
                    public void onADReceive() {
                        // The interstitial is shown as soon as it has been received, without
                        // waiting for any other call.
                        interstitialAD.show();
                    }

                    //视频缓存回调
                    @Override
                    public void onVideoCached() {

                    }

                    //当打开插屏广告并显示后的回调
                    @Override
                    public void onADOpened() {

                    }

                    //广告曝光时，调用此方法
                    @Override
                    public void onADExposure() {

                    }

                    //点击广告跳出应用时调用此接口
                    @Override
                    public void onADLeftApplication() {

                    }

                    //用户点击广告的回调函数
                    @Override
                    public void onADClicked() {

                    }

                    //广告关闭后，调用此方法
                    @Override
                    public void onADClosed() {

                    }

                    //拉取广告失败时，调用此方法
                    @Override
                    public void onNoAD(AdError adError) {

                    }
                });
                interstitialAD.loadAD();
            }
        });
    }

    //显示开屏广告
    public void showSplashAd(){
        // Builds a new SplashAD on each call and stores it in the field. fetchAndShowIn both loads
        // it and displays it inside the activity's frame layout; only a no-ad error is logged.
        System.out.println("显示开屏广告！！！！！");
        ((AppActivity)mInstance.mainActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splashAD = new SplashAD((AppActivity) mInstance.mainActivity, GDTADId.Splash_ID, new SplashADListener() {
                    @Override
                    public void onADPresent() {

                    }

                    @Override
                    public void onADDismissed() {

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        String log = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                        System.out.println(log);
                    }
                });
                splashAD.fetchAndShowIn(((AppActivity) mInstance.mainActivity).frameLayout());
            }
        });
    }
}
