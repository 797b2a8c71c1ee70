/** Stand-in for AndroidEventBus: tag based event delivery on the main thread. */
package org.android.eventbus.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static EventBus sDefault;

    private final List<Object> subscribers = new ArrayList<Object>();

    public static synchronized EventBus getDefault() {
        if (sDefault == null) {
            sDefault = new EventBus();
        }
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Delivers the event on the main thread to every registered public @Subcriber(tag) method
     * whose one parameter takes it. A subscriber may unregister or post while it handles it.
     */
    public void post(final Object event, final String tag) {
        // Delivery always ends up on the main thread here. AndroidEventBus instead follows each
        // subscriber's @Subcriber mode: MAIN delivers on the main thread, POST on the posting
        // thread, and ASYNC on a worker thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    post(event, tag);
                }
            });
            return;
        }
        List<Object> copy;
        synchronized (this) {
            copy = new ArrayList<Object>(subscribers);
        }
        for (Object subscriber : copy) {
            for (Method method : subscriber.getClass().getMethods()) {
                Subcriber subcriber = method.getAnnotation(Subcriber.class);
                Class<?>[] params = method.getParameterTypes();
                if (subcriber != null && subcriber.tag().equals(tag) && params.length == 1 && params[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
