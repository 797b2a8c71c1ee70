/** Stand-in for AndroidEventBus: tag based event delivery on the main thread. */
package org.android.eventbus.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {

    private static final String TAG = "EventBus";
    private static EventBus sDefault;

    private final List<Object> subscribers = new ArrayList<Object>();
    private Handler mainHandler;

    public static synchronized EventBus getDefault() {
        if (sDefault == null) {
            sDefault = new EventBus();
        }
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // compare by identity so the same object is never kept twice
        for (Object o : subscribers) {
            if (o == subscriber) {
                return;
            }
        }
        subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            if (subscribers.get(i) == subscriber) {
                subscribers.remove(i);
            }
        }
    }

    /**
     * Delivers event to every @Subcriber(tag = tag) method whose single parameter accepts it.
     */
    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void deliver(Object event, String tag) {
        List<Object> copy;
        synchronized (this) {
            copy = new ArrayList<Object>(subscribers);
        }
        String wanted = tag == null ? "" : tag;
        for (Object subscriber : copy) {
            // a method overridden in a subclass is called once
            Set<String> seen = new HashSet<String>();
            Class<?> cls = subscriber.getClass();
            while (cls != null && cls != Object.class) {
                for (Method m : cls.getDeclaredMethods()) {
                    Subcriber ann = m.getAnnotation(Subcriber.class);
                    if (ann == null || m.isBridge() || !wanted.equals(ann.tag())) {
                        continue;
                    }
                    Class<?>[] params = m.getParameterTypes();
                    if (params.length != 1 || !accepts(params[0], event)
                            || !seen.add(m.getName() + "(" + params[0].getName() + ")")) {
                        continue;
                    }
                    invoke(m, subscriber, event);
                }
                cls = cls.getSuperclass();
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        return event == null ? !type.isPrimitive() : type.isInstance(event);
    }

    private void invoke(Method m, Object subscriber, Object event) {
        try {
            m.setAccessible(true);
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // a failing handler is logged so the other subscribers still get the event
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            Log.e(TAG, "subscriber " + m + " failed", cause);
        } catch (IllegalAccessException e) {
            Log.w(TAG, "cannot call " + m, e);
        }
    }
}
