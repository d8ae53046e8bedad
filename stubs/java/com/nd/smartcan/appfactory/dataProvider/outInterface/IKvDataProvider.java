package com.nd.smartcan.appfactory.dataProvider.outInterface;

/** Stand-in (framework): a key-value data provider that components offer each other through the data center. */
public interface IKvDataProvider {
    String getProviderName();

    String getString(String key);

    Integer getInt(String key);

    void addObserver(String key, IKvDataObserver observer);

    void removeObserver(IKvDataObserver observer);
}
