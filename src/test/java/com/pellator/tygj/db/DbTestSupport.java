package com.pellator.tygj.db;

import com.pellator.tygj.db.dao.BaseDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.android.volley.NetworkDispatcher;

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

    public static void reset() throws Exception {
        dropLeftovers();
        DBHelper.release();
        set(DBHelper.class, "connectionSource", null);
        set(DBHelper.class, "database", null);
        ((Map<?, ?>) get(DBHelper.class, "daos")).clear();
        ((Map<?, ?>) get(DaoManager.class, "daos")).clear();
        BaseDao.setCacheMap(new HashMap<String, CustArchiveValueOld>());
    }

    /**
     * What an earlier test left running must not reach this one: its Volley replies still in flight (posted to the
     * main looper once they arrive) and its animators (kept by the looper thread's AnimationHandler).
     */
    private static void dropLeftovers() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (volleyBusy() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Set<Handler> stale = new HashSet<Handler>();
        synchronized (queue) {
            for (Message m = (Message) field(MessageQueue.class, "mMessages", queue); m != null;
                    m = (Message) field(Message.class, "next", m)) {
                Object what = m.getCallback() != null ? m.getCallback() : m.getTarget();
                if (what != null && what.getClass().getName().matches("com\\.(android\\.volley|pellator)\\..*")) {
                    stale.add(m.getTarget());
                }
            }
        }
        for (Handler handler : stale) {
            handler.removeCallbacksAndMessages(null);
        }
        Class<?> animations = Class.forName("android.animation.AnimationHandler");
        Method instance = animations.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        Object handler = instance.invoke(null);
        ((Collection<?>) field(animations, "mAnimationCallbacks", handler)).clear();
        ((Map<?, ?>) field(animations, "mDelayedCallbackStartTime", handler)).clear();
    }

    private static boolean volleyBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof NetworkDispatcher && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private static Object field(Class<?> c, String name, Object of) throws Exception {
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
