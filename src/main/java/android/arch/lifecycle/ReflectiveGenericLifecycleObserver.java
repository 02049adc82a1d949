package android.arch.lifecycle;

import android.arch.lifecycle.Lifecycle.Event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

class ReflectiveGenericLifecycleObserver implements GenericLifecycleObserver {
    private static final int CALL_TYPE_NO_ARG = 0;
    private static final int CALL_TYPE_PROVIDER = 1;
    private static final int CALL_TYPE_PROVIDER_WITH_EVENT = 2;
    /**
     * Handler tables keyed by class. A class is scanned once and its table is reused, including as
     * the starting point for every subclass.
     */
    static final Map<Class, CallbackInfo> callbacks = new HashMap();
    private final CallbackInfo callbackInfo;
    private final Object target;

    /**
     * Inverts methodEvents into a per-event list, so dispatch needs one map lookup per event.
     */
    static class CallbackInfo {
        final Map<Event, List<MethodReference>> eventHandlers;
        final Map<MethodReference, Event> methodEvents;

        CallbackInfo(Map<MethodReference, Event> methodEvents) {
            this.methodEvents = methodEvents;
            this.eventHandlers = new HashMap();
            for (Entry<MethodReference, Event> entry : methodEvents.entrySet()) {
                Event event = (Event) entry.getValue();
                List<MethodReference> methodReferences = this.eventHandlers.get(event);
                if (methodReferences == null) {
                    methodReferences = new ArrayList();
                    this.eventHandlers.put(event, methodReferences);
                }
                methodReferences.add(entry.getKey());
            }
        }
    }

    static class MethodReference {
        final int callType;
        final Method method;

        MethodReference(int callType, Method method) {
            this.callType = callType;
            this.method = method;
            // Lets private and package-private annotated methods be invoked.
            this.method.setAccessible(true);
        }

        /**
         * Equality uses only the call type and the method name, not the declaring class. A
         * subclass override of an inherited handler therefore matches the existing entry instead
         * of adding a second one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MethodReference that = (MethodReference) o;
            if (this.callType != that.callType) {
                return false;
            }
            return this.method.getName().equals(that.method.getName());
        }

        @Override
        public int hashCode() {
            return (this.callType * 31) + this.method.getName().hashCode();
        }
    }

    ReflectiveGenericLifecycleObserver(Object wrapped) {
        this.target = wrapped;
        this.callbackInfo = getCallbackInfo(this.target.getClass());
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Event event) {
        handleEvent(this.callbackInfo, source, event);
    }

    private void handleMethods(List<MethodReference> methods, LifecycleOwner sourceProvider, Event event) {
        if (methods != null) {
            // Runs handlers in reverse list order. The list order comes from HashMap iteration in
            // CallbackInfo, so declaration order is not kept.
            for (int i = methods.size() - 1; i >= 0; i--) {
                invokeMethod(methods.get(i), sourceProvider, event);
            }
        }
    }

    private void handleEvent(CallbackInfo info, LifecycleOwner provider, Event event) {
        handleMethods(info.eventHandlers.get(event), provider, event);
        // ON_ANY handlers always run after the handlers for the specific event.
        handleMethods(info.eventHandlers.get(Event.ON_ANY), provider, event);
    }

    private void invokeMethod(MethodReference method, LifecycleOwner provider, Event event) {
        try {
            switch (method.callType) {
                case 0:
                    method.method.invoke(this.target, new Object[0]);
                    return;
                case 1:
                    method.method.invoke(this.target, new Object[]{provider});
                    return;
                case 2:
                    method.method.invoke(this.target, new Object[]{provider, event});
                    return;
                default:
                    return;
            }
        } catch (InvocationTargetException e) {
            // Rethrows with the observer method's own exception as the cause, not the reflection
            // wrapper.
            throw new RuntimeException("Failed to call observer method", e.getCause());
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }

    private static CallbackInfo getCallbackInfo(Class<?> klass) {
        CallbackInfo info = callbacks.get(klass);
        if (info != null) {
            return info;
        }
        return createInfo(klass);
    }

    /**
     * A method already mapped to a different event fails. If it is mapped to the same event, the
     * first reference stays and the new one is dropped.
     */
    private static void verifyAndPut(Map<MethodReference, Event> handlers, MethodReference newKey, Event newHandler, Class<?> klass) {
        Event handler = handlers.get(newKey);
        if (handler != null && newHandler != handler) {
            Method method = newKey.method;
            throw new IllegalArgumentException("Method " + method.getName() + " in " + klass.getName() + " already declared with different @OnLifecycleEvent value: previous" + " value " + handler + ", new value " + newHandler);
        } else if (handler == null) {
            handlers.put(newKey, newHandler);
        }
    }

    /**
     * Merges the superclass table first, then interfaces, then this class's own annotated methods.
     * The recursion ends at a class whose superclass is null.
     */
    private static CallbackInfo createInfo(Class<?> klass) {
        Class<?> superclass = klass.getSuperclass();
        Map<MethodReference, Event> handlerToEvent = new HashMap();
        if (superclass != null) {
            CallbackInfo superInfo = getCallbackInfo(superclass);
            if (superInfo != null) {
                handlerToEvent.putAll(superInfo.methodEvents);
            }
        }
        for (Class<?> intrface : klass.getInterfaces()) {
            for (Entry<MethodReference, Event> entry : getCallbackInfo(intrface).methodEvents.entrySet()) {
                verifyAndPut(handlerToEvent, entry.getKey(), entry.getValue(), klass);
            }
        }
        Method[] methods = klass.getDeclaredMethods();
        for (Method method : methods) {
            OnLifecycleEvent getterAnnotation = method.getAnnotation(OnLifecycleEvent.class);
            if (getterAnnotation != null) {
                int callType;
                Class<?>[] params = method.getParameterTypes();
                if (params.length > 0) {
                    // The argument passed is a LifecycleOwner, so the declared type must be
                    // LifecycleOwner or one of its supertypes.
                    if (params[0].isAssignableFrom(LifecycleOwner.class)) {
                        callType = 1;
                    } else {
                        throw new IllegalArgumentException("invalid parameter type. Must be one and instanceof LifecycleOwner");
                    }
                } else {
                    callType = 0;
                }
                Event event = getterAnnotation.value();
                // A second parameter receiving the event is only accepted for ON_ANY, where the
                // method could not otherwise tell which event fired.
                if (params.length > 1) {
                    if (params[1].isAssignableFrom(Event.class)) {
                        callType = 2;
                        if (event != Event.ON_ANY) {
                            throw new IllegalArgumentException("Second arg is supported only for ON_ANY value");
                        }
                    } else {
                        throw new IllegalArgumentException("invalid parameter type. second arg must be an event");
                    }
                }
                // Reached only when the first two parameters have already passed their checks.
                if (params.length > 2) {
                    throw new IllegalArgumentException("cannot have more than 2 params");
                }
                verifyAndPut(handlerToEvent, new MethodReference(callType, method), event, klass);
            }
        }
        CallbackInfo info = new CallbackInfo(handlerToEvent);
        callbacks.put(klass, info);
        return info;
    }
}
