/*
 * Sets up Universal Image Loader for the auction component through a lazily created singleton, and
 * builds the display options its list and detail images use. A caller gets the shared instance
 * with getInstance and calls init with a Context; the first non-null Context is kept and triggers
 * the global loader configuration. That configuration is skipped if the loader was already
 * initialized elsewhere. The two option getters build a new options object on each call and do not
 * depend on init.
 */
package com.nd.social.auction.config;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.auction.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 图片加载具体配置管理类
 */
public class ImageLoaderConfig {

    /**
     * Subfolder name that getCacheImageFilePath passes to StorageUtils; initImageConfig does not
     * use it.
     */
    private static String AUCTION_DISC_CACHE_DIR = "auction";

    // 图片缓存大小限制
    public static int DISC_CACHE_SIZE_128MB = 128 * 1024 * 1024;

    /**
     * Set once by init and not cleared afterwards, so its non-null state also marks that init has
     * run.
     */
    private Context mContext;

    public ImageLoaderConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The JVM initializes this holder, and so creates INSTANCE, on the first getInstance call.
     * Class initialization runs only once even when calls arrive at the same time, so no lock is
     * needed.
     */
    private static class SingletonHolder {
        public static final ImageLoaderConfig INSTANCE = new ImageLoaderConfig();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static ImageLoaderConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(final Context context) {
        // If the first call passes null, mContext stays null and a later call can still configure
        // the loader. Once a non-null Context is stored, later Contexts are ignored.
        if (mContext == null) {
            mContext = context;
            initImageConfig();
        }
    }

    /**
     * 初始化图片加载
     */
    private void initImageConfig() {
        // ImageLoader is one instance for the whole process, so if some other code initialized it
        // first, this configuration is dropped and theirs stays in effect.
        if (!ImageLoader.getInstance().isInited()) {
            // Worked numbers: disk cache 128 * 1024 * 1024 = 134217728 bytes; memory cache 4 *
            // 1024 * 1024 = 4194304 bytes, evicting the least recently used entry first. Load
            // threads run at NORM_PRIORITY - 2 = 3, LIFO order serves the most recent request
            // first, and cache file names are MD5 hashes of the image URI.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .diskCacheSize(DISC_CACHE_SIZE_128MB)
                    .memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();

            // Initialize ImageLoader with configuration.
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * 获取图片缓存地址
     */
    public static File getCacheImageFilePath() {
        // Uses the application Context from AppFactory rather than mContext, so it works even if
        // init was never called.
        return StorageUtils.getIndividualCacheDirectory(AppFactory.instance()
                .getApplicationContext(), AUCTION_DISC_CACHE_DIR);
    }

    /**
     * 获取列表项图片加载选项
     */
    public DisplayImageOptions getListItemImageOptions() {
        // Returns null if the builder throws, so callers must handle null options. One default
        // drawable covers loading, failure and empty URIs; IN_SAMPLE_INT decodes at an integer
        // downscale factor, and EXIF orientation is honored.
        DisplayImageOptions options = null;
        try {
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.drawable.auction_picture_default)
                    .showImageOnLoading(R.drawable.auction_picture_default)
                    .showImageForEmptyUri(R.drawable.auction_picture_default)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .considerExifParams(true)
                    .build();
        } catch(Exception e) {
        }
        return options;
    }

    /**
     * 获取详情页图片加载选项
     */
    public DisplayImageOptions getDetailImageOptions() {
        DisplayImageOptions options = null;
        try {
            // Built the same way as getListItemImageOptions, but as a separate copy: editing one
            // does not change the other.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.drawable.auction_picture_default)
                    .showImageOnLoading(R.drawable.auction_picture_default)
                    .showImageForEmptyUri(R.drawable.auction_picture_default)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .considerExifParams(true)
                    .build();
        } catch(Exception e) {
        }
        return options;
    }

}
