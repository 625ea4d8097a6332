/*
 * Stand-in for PictureSelector 2.x's rxbus2 RxBus (library not served); written from the app's calls.
 * register() records the subscriber's own @Subscribe methods of one parameter; post() calls those
 * whose parameter type is the event's class. MAIN is always posted to the main looper.
 */
package com.luck.picture.lib.rxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) return;
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    // Routes by the exact parameter class alone: the code() of @Subscribe is never
                    // read, whereas the library's RxBus can also post an event under a code so
                    // that only methods with that code receive it.
                    if (method.getParameterTypes()[0] == event.getClass()) {
                        targets.add(new Object[]{entry.getKey(), method});
                    }
                }
            }
        }
        for (Object[] target : targets) {
            Object subscriber = target[0];
            Method method = (Method) target[1];
            Runnable call = () -> invoke(subscriber, method, event);
            switch (method.getAnnotation(Subscribe.class).threadMode()) {
                case MAIN:
                    new Handler(Looper.getMainLooper()).post(call);
                    break;
                case NEW_THREAD:
                    new Thread(call).start();
                    break;
                default:
                    call.run();
            }
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        synchronized (this) {
            if (!subscribers.containsKey(subscriber)) return;
        }
        try {
            method.invoke(subscriber, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
