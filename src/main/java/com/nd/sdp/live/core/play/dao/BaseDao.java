package com.nd.sdp.live.core.play.dao;

import com.nd.smartcan.frame.dao.RestDao;

/** Base of the live server's DAOs: get, post and delete of the resource at getResourceUri, answers read as T. */
public abstract class BaseDao<T> extends RestDao<T> {
}
