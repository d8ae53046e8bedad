package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (framework): the base of KV data providers. It keeps the observers by key and tells them of
 * changes; the typed getters read the string value.
 */
public abstract class KvDataProviderBase implements IKvDataProvider {
    private final Map<String, List<IKvDataObserver>> observers = new ConcurrentHashMap<>();

    @Override
    public abstract String getProviderName();

    /** The filters the provider answers to; none by default. */
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public Integer getInt(String key) {
        String value = getString(key);
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Float getFloat(String key) {
        String value = getString(key);
        try {
            return value == null ? null : Float.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void addObserver(String key, IKvDataObserver observer) {
        observers.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(observer);
    }

    @Override
    public void removeObserver(IKvDataObserver observer) {
        for (List<IKvDataObserver> list : observers.values()) {
            list.remove(observer);
        }
    }

    /** Tells every observer of the key; observers may remove themselves while being told. */
    protected void notifyChange(String key, String value) {
        List<IKvDataObserver> list = observers.get(key);
        if (list == null) {
            return;
        }
        for (IKvDataObserver observer : new ArrayList<>(list)) {
            observer.onChange(this, key, value);
        }
    }
}
