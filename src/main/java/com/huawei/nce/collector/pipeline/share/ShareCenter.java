package com.huawei.nce.collector.pipeline.share;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the per-task instances of the collector's shared helpers.
 * <p>
 * Several pipeline tasks can run in one process. Each task thread carries its task id in
 * {@link #CURRENT_TASK_ID} (threads it starts inherit it); a helper registered with
 * {@link #addContentToCenter} while that id is set belongs to that task only. Without a task id
 * (a plain Flume agent), the helpers live in one shared area: a helper that was never registered
 * there is created once, through its no-argument constructor, on its first lookup.
 */
public final class ShareCenter {
    /**
     * Task id of the pipeline task the current thread works for; empty outside pipeline tasks.
     */
    public static final InheritableThreadLocal<String> CURRENT_TASK_ID = new InheritableThreadLocal<>();

    private static final String SHARED_AREA = "";

    private static final Map<String, Map<Class<?>, Object>> CENTER = new ConcurrentHashMap<>();

    private ShareCenter() {
    }

    /**
     * Register an instance for the current task (or the shared area outside tasks), replacing any
     * earlier one.
     *
     * @param clazz key class
     * @param content instance
     */
    public static void addContentToCenter(Class<?> clazz, Object content) {
        CENTER.computeIfAbsent(currentArea(), key -> new ConcurrentHashMap<>()).put(clazz, content);
    }

    /**
     * Get the instance of the current task. A class the task did not register falls back to the
     * shared instance.
     *
     * @param clazz key class
     * @param <T> instance type
     * @return instance
     */
    public static <T> T getContentFromCenter(Class<T> clazz) {
        String area = currentArea();
        if (!SHARED_AREA.equals(area)) {
            Map<Class<?>, Object> taskArea = CENTER.get(area);
            Object content = taskArea == null ? null : taskArea.get(clazz);
            if (content != null) {
                return clazz.cast(content);
            }
        }
        Map<Class<?>, Object> shared = CENTER.computeIfAbsent(SHARED_AREA, key -> new ConcurrentHashMap<>());
        Object content = shared.get(clazz);
        if (content == null) {
            // Created outside the map's lock: a constructor may itself look up other helpers.
            Object created = newInstance(clazz);
            content = shared.putIfAbsent(clazz, created);
            if (content == null) {
                content = created;
            }
        }
        return clazz.cast(content);
    }

    /**
     * Drop every instance registered for a task.
     *
     * @param taskId task id
     */
    public static void clearTaskInfo(String taskId) {
        if (StringUtils.isNotEmpty(taskId)) {
            CENTER.remove(taskId);
        }
    }

    private static String currentArea() {
        String taskId = CURRENT_TASK_ID.get();
        return StringUtils.isEmpty(taskId) ? SHARED_AREA : taskId;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create shared instance of " + clazz.getName(), e);
        }
    }
}
