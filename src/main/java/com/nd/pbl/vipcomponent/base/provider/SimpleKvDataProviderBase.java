package com.nd.pbl.vipcomponent.base.provider;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

/**
 * 简单KV Provider基类: a provider gives its name, filter, getString and getFloat; the framework's base keeps
 * the observers (notifyChange) and the other typed getters.
 */
public abstract class SimpleKvDataProviderBase extends KvDataProviderBase {
}
