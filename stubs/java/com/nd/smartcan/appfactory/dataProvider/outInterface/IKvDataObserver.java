package com.nd.smartcan.appfactory.dataProvider.outInterface;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

/** Stand-in (framework): told when a key of a KV data provider changes. */
public interface IKvDataObserver {
    void onChange(KvDataProviderBase provider, String key, String value);
}
