package com.nd.smartcan.appfactory.dataProvider.outInterface;

/** Stand-in (framework): the registry of KV data providers, by provider name ("componentId:name"). */
public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    /** The provider registered under the name, or null. */
    IKvDataProvider getKvProvider(String name);
}
