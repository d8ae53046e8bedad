package com.nd.sdp.star.starmodule.dao;

/** Stand-in (star module SDK): one request, run by {@link #execute} over the DAO of {@link #getDao}. */
public abstract class StarRequest<T> {

    public abstract T execute() throws Exception;

    public StarHttpDao getDao() {
        return new StarHttpDaoImpl();
    }
}
