package com.pellator.tygj.util;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class FileCache {
	/** Returns the cache directory: the "uil-articles" directory if discCacheSize is positive, else the
	 *  individual cache directory of StorageUtils if discCacheFileCount is positive, else the application cache directory. */
	public static File getDiscDir(Context context, int discCacheSize, int discCacheFileCount) {
		File discCacheDir;
		if (discCacheSize > 0) {
			discCacheDir = getIndividualCacheDirectory(context);
		} else if (discCacheFileCount > 0) {
			discCacheDir = StorageUtils.getIndividualCacheDirectory(context);
		} else {
			discCacheDir = StorageUtils.getCacheDirectory(context);
		}
		return discCacheDir;
	}

	/**
	 * Returns the "uil-articles" directory inside the application cache directory, or the application cache
	 * directory itself if it can't be created.
	 */
	public static File getIndividualCacheDirectory(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context);
		File individualCacheDir = new File(cacheDir, "uil-articles");
		// mkdir creates only the last directory level. If that fails, files go straight into the
		// application cache directory.
		if (!individualCacheDir.exists() && !individualCacheDir.mkdir()) {
			individualCacheDir = cacheDir;
		}
		return individualCacheDir;
	}
	
	/**
	 * 
	 * @param context 上下文
	 * @param fileNmae 文件名
	 * @return 文件路径
	 */
	public static File getFilePath(Context context,String fileNmae)
	{
		// A size of 1000 always selects the "uil-articles" branch. Only the path is built and no
		// file is created.
		return new File(getDiscDir(context, 1000, 0).getPath()+"/"+fileNmae);
		
	}
}
