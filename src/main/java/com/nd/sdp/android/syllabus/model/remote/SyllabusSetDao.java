/*
 * Fetches the teaching settings with a GET to the configured base URL plus "setting" and decodes
 * the reply into a SyllabusSet; request or parse failures reach the caller as DaoException.
 */
package com.nd.sdp.android.syllabus.model.remote;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.syllabus.SyllabusConfig;
import com.nd.sdp.android.syllabus.model.entity.SyllabusSet;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 教学设置
 */
public class SyllabusSetDao extends RestDao<SyllabusSet> {

    @Override
    protected String getResourceUri() {
        return SyllabusConfig.getInstance().getBaseUrl();
    }

    /**
     * 获取设置
     * @return SyllabusSet
     * @throws DaoException
     */
    public SyllabusSet getSetting() throws DaoException {
        // The base URL is read from SyllabusConfig on every call, so a changed value is used by
        // the next request.
        String url = getResourceUri() + "setting";
        return get(url, null, new TypeReference<SyllabusSet>() {});
    }
}
