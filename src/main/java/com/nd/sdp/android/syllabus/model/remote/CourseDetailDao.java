/*
 * Loads one course's detail: getCourseDetail sends a GET to the configured base URL plus "course/"
 * and the plan id, and RestDao.get decodes the JSON reply into a CourseDetail or throws
 * DaoException.
 */
package com.nd.sdp.android.syllabus.model.remote;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.syllabus.SyllabusConfig;
import com.nd.sdp.android.syllabus.model.entity.CourseDetail;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 课程详情
 */
public class CourseDetailDao extends RestDao<CourseDetail> {

    @Override
    protected String getResourceUri() {
        return SyllabusConfig.getInstance().getBaseUrl();
    }

    /**
     * 课程详情
     * @param planId: 计划id
     */
    public CourseDetail getCourseDetail(String planId) throws DaoException {
        // The base URL is joined with no separator, so plan id "42" gives base + "course/42".
        String url = getResourceUri() + "course/" + planId;
        return get(url,null, new TypeReference<CourseDetail>() {});
    }
}
