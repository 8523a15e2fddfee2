/*
 * Part of the stand-in for firebase-firestore (not served by any registry here): turns the values
 * the app writes into the stored form of the in-memory document store, and copies them back out.
 * Not a class of the library itself (package-private).
 */
package com.google.firebase.firestore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored form: null, String, Boolean, Long (whole numbers), Double (other numbers), HashMap with
 * String keys, ArrayList. Any other object becomes a map of its public getters: getX() gives
 * field "x", isX() a boolean "x"; an enum becomes its name.
 */
final class FieldMapper {

    private FieldMapper() {
    }

    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte)
            return ((Number) value).longValue();
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof FieldValue)
            throw new IllegalArgumentException("FieldValue is only supported as the value of update(field, value)");
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String))
                    throw new IllegalArgumentException("Maps with non-string keys are not supported: " + entry.getKey());
                map.put((String) entry.getKey(), toStored(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) list.add(toStored(element));
            return list;
        }
        if (value instanceof Object[]) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (Object[]) value) list.add(toStored(element));
            return list;
        }
        return fromGetters(value);
    }

    private static HashMap<String, Object> fromGetters(Object bean) {
        HashMap<String, Object> map = new HashMap<>();
        for (Method method : bean.getClass().getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                    || method.getDeclaringClass() == Object.class) continue;
            String name = method.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3 && method.getReturnType() != void.class)
                property = name.substring(3);
            else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class))
                property = name.substring(2);
            else continue;
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                map.put(property, toStored(method.invoke(bean)));
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("Could not read " + name + " of " + bean.getClass().getName(), e);
            }
        }
        return map;
    }

    /** A deep copy of a stored value, so nobody outside can change the store. */
    static Object copy(Object stored) {
        if (stored instanceof Map) return copyMap((Map<?, ?>) stored);
        if (stored instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (List<?>) stored) list.add(copy(element));
            return list;
        }
        return stored;
    }

    static HashMap<String, Object> copyMap(Map<?, ?> stored) {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : stored.entrySet()) map.put((String) entry.getKey(), copy(entry.getValue()));
        return map;
    }
}
