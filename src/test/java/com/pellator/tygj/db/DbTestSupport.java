/*
 * Resets process-wide static state between Robolectric tests by reflection. dropLeftovers first
 * waits briefly for Volley dispatchers and the sync thread to go idle, then discards whatever work
 * earlier tests left queued or animating, restarting the sync thread if it died and releasing its
 * flags. reset then releases DBHelper, nulls its connection and database, and empties its DAO map,
 * DaoManager's DAO map and BaseDao's value cache. Tests call reset from @Before, before touching
 * any DAO.
 */
package com.pellator.tygj.db;

import com.pellator.tygj.db.dao.BaseDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SyncBaseDataUtil;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.android.volley.NetworkDispatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * DBHelper, DaoManager and the value cache are process-wide singletons; Robolectric gives every test a
 * new Application and data directory, so each test starts by dropping them.
 */
public class DbTestSupport {

    /**
     * Leftovers are dropped before the caches are emptied, so a stale callback cannot run in
     * between and use the old helper.
     */
    public static void reset() throws Exception {
        dropLeftovers();
        // The fields are nulled and maps cleared after release, so whatever release leaves behind,
        // the next lookup starts without the previous test's connection or DAOs.
        DBHelper.release();
        set(DBHelper.class, "connectionSource", null);
        set(DBHelper.class, "database", null);
        ((Map<?, ?>) get(DBHelper.class, "daos")).clear();
        ((Map<?, ?>) get(DaoManager.class, "daos")).clear();
        // A new empty map rather than a cleared one, so any reference an earlier test kept to the
        // old map no longer shares values with this test.
        BaseDao.setCacheMap(new HashMap<String, CustArchiveValueOld>());
    }

    /**
     * What an earlier test left running must not reach this one: its Volley replies still in flight (posted to the
     * main looper once they arrive), its animators (kept by the looper thread's AnimationHandler) and its background
     * syncs (SyncBaseDataUtil's looper thread, its pending jobs and job flags live as long as the process; a job whose
     * reply was dropped would keep its flag, and a new start is dropped while a flag is set).
     */
    private static void dropLeftovers() throws Exception {
        // Gives in-flight work up to three seconds to finish before its handlers are cleared;
        // after that the reset goes on anyway.
        long end = System.currentTimeMillis() + 3000;
        while ((volleyBusy() || syncBusy()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Handler sync = (Handler) field(SyncBaseDataUtil.class, "handler", null);
        if (sync != null) {
            // A null token removes every callback and message, dropping sync jobs an earlier test
            // queued.
            sync.removeCallbacksAndMessages(null);
        }
        // a window an observer opened on the sync thread dies with the test's display and takes that thread with it;
        // a new process would have a new one
        Thread syncThread = (Thread) field(SyncBaseDataUtil.class, "myThread", null);
        // Only a dead thread is replaced; a live one is kept along with its handler.
        if (syncThread != null && !syncThread.isAlive()) {
            set(SyncBaseDataUtil.class, "handler", null);
            // MyThread is built through its no-argument constructor; the loop below waits until
            // the handler field is set again, and it would never end if the new thread did not set
            // it.
            Constructor<?> make = Class.forName(SyncBaseDataUtil.class.getName() + "$MyThread").getDeclaredConstructor();
            make.setAccessible(true);
            syncThread = (Thread) make.newInstance();
            set(SyncBaseDataUtil.class, "myThread", syncThread);
            syncThread.start();
            while (field(SyncBaseDataUtil.class, "handler", null) == null) {
                Thread.sleep(10);
            }
        }
        // dateUse is nulled and every non-null ThreadLock field is unlocked, so a flag left by a
        // job whose reply never came cannot block new starts.
        for (Field f : SyncBaseDataUtil.class.getDeclaredFields()) {
            f.setAccessible(true);
            if (f.getName().equals("dateUse")) {
                f.set(null, null);
            } else if (f.getType().getSimpleName().equals("ThreadLock") && f.get(null) != null) {
                Method unlock = f.getType().getDeclaredMethod("unlock");
                unlock.setAccessible(true);
                unlock.invoke(f.get(null));
            }
        }
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Set<Handler> stale = new HashSet<Handler>();
        // The message list is read directly through mMessages; holding the queue's monitor keeps
        // it from changing during the walk.
        synchronized (queue) {
            for (Message m = (Message) field(MessageQueue.class, "mMessages", queue); m != null;
                    m = (Message) field(Message.class, "next", m)) {
                // A posted Runnable is matched by its own class and a plain message by its
                // handler's class; either way the handler is collected, since removal works per
                // handler.
                Object what = m.getCallback() != null ? m.getCallback() : m.getTarget();
                // Only messages whose class lies under com.android.volley or com.pellator are
                // taken, so framework and test messages stay queued.
                if (what != null && what.getClass().getName().matches("com\\.(android\\.volley|pellator)\\..*")) {
                    stale.add(m.getTarget());
                }
            }
        }
        for (Handler handler : stale) {
            // Removal happens after the walk, outside the lock, so the list is not modified while
            // being traversed.
            handler.removeCallbacksAndMessages(null);
        }
        // AnimationHandler is reached by name and reflection; clearing its callbacks and delayed
        // start times stops an earlier test's animators from running on this test's looper.
        Class<?> animations = Class.forName("android.animation.AnimationHandler");
        Method instance = animations.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        Object handler = instance.invoke(null);
        ((Collection<?>) field(animations, "mAnimationCallbacks", handler)).clear();
        ((Map<?, ?>) field(animations, "mDelayedCallbackStartTime", handler)).clear();
    }

    /** The sync thread is running a job (it is not waiting in its looper for the next message). */
    private static boolean syncBusy() throws Exception {
        Handler sync = (Handler) field(SyncBaseDataUtil.class, "handler", null);
        if (sync == null) {
            return false;
        }
        // Reads where the looper thread is right now; a frame inside MessageQueue.next means it is
        // waiting for its next message.
        StackTraceElement[] stack = sync.getLooper().getThread().getStackTrace();
        for (StackTraceElement frame : stack) {
            if (frame.getMethodName().equals("next") && frame.getClassName().equals("android.os.MessageQueue")) {
                return false;
            }
        }
        // An empty stack means the thread has not started or has ended, which counts as not busy.
        return stack.length > 0;
    }

    private static boolean volleyBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only a RUNNABLE dispatcher counts as busy; one waiting on its request queue is idle.
            if (t instanceof NetworkDispatcher && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike get and set this can read instance fields as well; pass null for of when reading a
     * static field.
     */
    public static Object field(Class<?> c, String name, Object of) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }

    private static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
