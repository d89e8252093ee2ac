/*
 * Converts with reflection between objects and the tree of maps and plain values that the local
 * database stores. Getters, is-methods and public fields are read one way, and setters or public
 * fields are filled the other way.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns values into the tree the stand-in stores (maps, strings, numbers, booleans) and back, the
 * way the real client maps objects: by their bean property names, from getters and public fields.
 */
final class Beans {
    private Beans() {
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        }
        Map<String, Object> tree = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys that are not strings become their String.valueOf text here, whereas the
                // real client throws for maps with keys that are not strings.
                put(tree, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                put(tree, String.valueOf(index++), item);
            }
        } else {
            // Annotations such as @Exclude and @PropertyName are ignored here, unlike the real
            // client, which honours them.
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && name.length() > prefix && method.getParameterTypes().length == 0
                        && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                    put(tree, property(name.substring(prefix)), invoke(method, value));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !tree.containsKey(field.getName())) {
                    put(tree, field.getName(), get(field, value));
                }
            }
        }
        return tree.isEmpty() ? null : tree;
    }

    private static void put(Map<String, Object> tree, String key, Object value) {
        Object child = toTree(value);
        if (child != null) {
            tree.put(key, child);
        }
    }

    static <T> T fromTree(Object tree, Class<T> type) {
        if (tree == null) {
            return null;
        }
        if (type == Object.class || Map.class.isAssignableFrom(type)) {
            return (T) tree;
        }
        if (type == String.class) {
            // Any stored value becomes its text here; the real client throws when the stored value
            // is not a string.
            return (T) String.valueOf(tree);
        }
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(String.valueOf(tree));
        }
        if (Number.class.isAssignableFrom(box(type)) || type.isPrimitive()) {
            double number = tree instanceof Number ? ((Number) tree).doubleValue() : Double.parseDouble(String.valueOf(tree));
            Class<?> boxed = box(type);
            Object result = boxed == Long.class ? (Object) (long) number : boxed == Integer.class ? (Object) (int) number
                    : boxed == Float.class ? (Object) (float) number : (Object) number;
            return (T) result;
        }
        if (!(tree instanceof Map)) {
            throw new DatabaseException("Cannot convert " + tree + " to " + type.getName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) tree).entrySet()) {
                String setter = "set" + Character.toUpperCase(entry.getKey().charAt(0)) + entry.getKey().substring(1);
                Method method = null;
                for (Method candidate : type.getMethods()) {
                    if (candidate.getName().equals(setter) && candidate.getParameterTypes().length == 1) {
                        method = candidate;
                    }
                }
                if (method != null) {
                    method.invoke(bean, fromTree(entry.getValue(), method.getParameterTypes()[0]));
                } else {
                    try {
                        Field field = type.getField(entry.getKey());
                        field.set(bean, fromTree(entry.getValue(), field.getType()));
                    } catch (NoSuchFieldException ignored) {
                        // The real client also skips properties the class does not have.
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot convert to " + type.getName() + ": " + e);
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        return type == long.class ? Long.class : type == int.class ? Integer.class
                : type == float.class ? Float.class : type == boolean.class ? Boolean.class : Double.class;
    }

    private static String property(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static Object invoke(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException(e.toString());
        }
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new DatabaseException(e.toString());
        }
    }
}
