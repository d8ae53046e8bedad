/*
 * One provider per name: adding another of the same name replaces the first.
 */
package com.nd.smartcan.appfactory.host;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Part of the framework stand-in: the KV data providers, by provider name. */
public class DataCenter implements IDataCenter {
    private final Map<String, IKvDataProvider> providers = new ConcurrentHashMap<>();

    @Override
    public void addKvDataProvider(IKvDataProvider provider) {
        providers.put(provider.getProviderName(), provider);
    }

    @Override
    public IKvDataProvider getKvProvider(String name) {
        return name == null ? null : providers.get(name);
    }
}
