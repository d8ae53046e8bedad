package com.nd.pbl.vipcomponent.upgrade.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Filters and groups the items of the upgrade table by a dotted property path such as "vip.name", read
 * through the getters.
 */
public class UpgradeTableUtil {

    /** The items whose property equals the value; a null value keeps them all. */
    public static <T> Collection<T> select(Collection<T> items, String propertyPath, Object value) {
        if (items == null || value == null) {
            return items;
        }
        Collection<T> selected = new ArrayList<>();
        for (T item : items) {
            if (value.equals(property(item, propertyPath))) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** The first item of each property value, in the order of the items. */
    public static <T> Map<Object, T> groupBy(Collection<T> items, String propertyPath) {
        Map<Object, T> groups = new LinkedHashMap<>();
        if (items != null) {
            for (T item : items) {
                Object key = property(item, propertyPath);
                if (!groups.containsKey(key)) {
                    groups.put(key, item);
                }
            }
        }
        return groups;
    }

    private static Object property(Object value, String propertyPath) {
        for (String name : propertyPath.split("\\.")) {
            if (value == null) {
                return null;
            }
            try {
                value = value.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(value);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return value;
    }
}
