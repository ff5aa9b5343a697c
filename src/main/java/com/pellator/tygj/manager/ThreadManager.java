/*
 * Hands out one shared fixed pool of three threads, created lazily on the first getThreadPoolProxy
 * call; nothing here shuts it down.
 */
package com.pellator.tygj.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程管理：后台任务（数据库查询等）交给同一个线程池执行
 */
public class ThreadManager {

	private static ThreadPoolProxy threadPoolProxy;

	public static synchronized ThreadPoolProxy getThreadPoolProxy() {
		if (threadPoolProxy == null) {
			threadPoolProxy = new ThreadPoolProxy(3);
		}
		return threadPoolProxy;
	}

	/**
	 * 线程池代理：同时最多 size 个任务在跑，其余排队
	 */
	public static class ThreadPoolProxy {
		private final ExecutorService executor;

		private ThreadPoolProxy(int size) {
			executor = Executors.newFixedThreadPool(size);
		}

		public void execute(Runnable runnable) {
			// Runs on a pool thread, never the caller's; extra tasks wait in the pool's unbounded
			// queue.
			executor.execute(runnable);
		}
	}
}
