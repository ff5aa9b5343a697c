/*
 * Static helpers for Universal Image Loader. init sets up the shared ImageLoader singleton from a
 * Context, and the three options methods build display options for each request. The address
 * methods add a size suffix to an image URL, chosen from GlobalParams.WIN_WIDTH as it stands at
 * call time.
 */
package com.pellator.tygj.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

public class ImageLoaderUtils {

    /**
     * Private, so the class is only used through its static methods.
     */
    private ImageLoaderUtils() {
    }

    /**
     * Returns the address unchanged; no size suffix is added.
     */
    public static String getScreenAddress(String address) {
        return address;
    }

    /**
     * 获取匹配屏幕宽高的图片地址
     */
    public static String getScreenAddress_product(String address) {
        String screenAddress = "";
        if (GlobalParams.WIN_WIDTH > 1280) {
            screenAddress = "_750";
        } else if (GlobalParams.WIN_WIDTH > 1080) {
            screenAddress = "_600";
        } else if (GlobalParams.WIN_WIDTH > 800) {
            screenAddress = "_600";

        } else if (GlobalParams.WIN_WIDTH > 480) {
            screenAddress = "_400";
        } else {
            screenAddress = "_250";
        }
        // replaceAll reads '.png' as a regular expression and replaces every match, not just the
        // extension. For example, with WIN_WIDTH 1080 the chain falls through to the '> 800'
        // branch, so 'a.png' becomes 'a_600.png'.
        address = address.replaceAll(".png", screenAddress + ".png");
        return address;
    }

    /**
     * 获取匹配屏幕宽高的图片地址
     */
    public static String getScreenAddress_sacle(String address) {
        String screenAddress = "";
        // Widths above 1280 get '_480' and widths above 1080 get '_300'; every other width gets
        // '_200'. For example, width 1080 turns 'b.jpg' into 'b_200.jpg'.
        if (GlobalParams.WIN_WIDTH > 1280) {
            screenAddress = "_480";
        } else if (GlobalParams.WIN_WIDTH > 1080) {
            screenAddress = "_300";
        } else if (GlobalParams.WIN_WIDTH > 800) {
            screenAddress = "_200";

        } else if (GlobalParams.WIN_WIDTH > 480) {
            screenAddress = "_200";
        } else {
            screenAddress = "_200";
        }
        address = address.replaceAll(".jpg", screenAddress + ".jpg");
        return address;
    }
    /**
     * 获取匹配屏幕宽高的图片地址
     */
    public static String getCookScreenAddress_sacle(String address) {
        // Uses the same width-to-suffix mapping and '.jpg' rewriting as getScreenAddress_sacle.
        String screenAddress = "";
        if (GlobalParams.WIN_WIDTH > 1280) {
            screenAddress = "_480";
        } else if (GlobalParams.WIN_WIDTH > 1080) {
            screenAddress = "_300";
        } else if (GlobalParams.WIN_WIDTH > 800) {
            screenAddress = "_200";

        } else if (GlobalParams.WIN_WIDTH > 480) {
            screenAddress = "_200";
        } else {
            screenAddress = "_200";
        }
        address = address.replaceAll(".jpg", screenAddress + ".jpg");
        return address;
    }

    /**
     * Must run before any ImageLoader display call, because it initialises the process-wide
     * singleton. Thread priority is NORM_PRIORITY - 2, which is 3. LIFO order loads the most
     * recently queued images first, and only one decoded size per URI is kept in memory. The disc
     * cache names files by the MD5 of the URI and keeps at most 100 files.
     */
    public static void init(Context context) {
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCacheFileCount(100)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    public static DisplayImageOptions getOptionsForCache() {

        // The corner radius is 10 scaled by the height ratio from AutoLayoutConifg, then
        // truncated; a ratio of 1.5 gives a 15-pixel radius.
        int yuanjiao = (int) (10 * AutoLayoutConifg.getInstance().getHeightVar());

        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(yuanjiao))
                .cacheInMemory(true).cacheOnDisc(true).build();
        return options;
    }

    public static DisplayImageOptions getNoRadius() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true).cacheOnDisc(true).build();
        return options;
    }

    public static DisplayImageOptions getOptionsForCacheUri() {
        // No displayer is set, so images use the library's default display with no rounding.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
    }
}
