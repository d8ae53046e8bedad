/*
 * Sets up the reminder SDK from the host app. initConfig stores the context and installs the
 * configuration delegate, and initImageLoader configures the shared image loader once.
 */
package com.nd.android.reminderui;

import android.content.Context;

import com.nd.android.reminder.IReminderConfigInterface;
import com.nd.android.reminder.ReminderConfigInterface;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ReminderExtendConfig {

	public static void initConfig(Context ctx,IReminderConfigInterface reminderConfigInterface){
		GlobalSetting.applicationContext = ctx;
		// Runs after the context is stored. Setting the delegate also binds the ReminderUrl global
		// argument immediately.
		ReminderConfigInterface.INSTANCE.setReminderConfig(reminderConfigInterface);
	}
	
	public static void initImageLoader(Context context) {
        // Returns early if the shared loader is already initialised, so the first configuration
        // applied stays in effect.
        if(ImageLoader.getInstance().isInited())
            return;
		// Uses thread priority 3 (NORM_PRIORITY 5 minus 2) and MD5-named disk cache files. The
		// memory cache is an LRU-limited cache of 4 * 1024 * 1024 = 4194304 bytes. Tasks run in
		// LIFO order, so the most recently requested images load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
				// 4MB
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		ImageLoader.getInstance().init(config);
	}
}
