/*
 * Reads week timetables under the configured base URL: getWeeks POSTs to "course" and decodes a
 * list of Week, while getWeek GETs a single Week from "course/week".
 */
package com.nd.sdp.android.syllabus.model.remote;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.syllabus.SyllabusConfig;
import com.nd.sdp.android.syllabus.model.entity.Week;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import org.json.JSONObject;

/**
 * 课表周操作
 */
public class WeekDao extends RestDao<Week> {

    @Override
    protected String getResourceUri() {
        return SyllabusConfig.getInstance().getBaseUrl();
    }

    /**
     * 所有周计划
     * @return List<Week>
     */
    public List<Week> getWeeks() throws DaoException {
        String url = getResourceUri() + "course";
        // The request body is the empty JSON object "{}".
        JSONObject jo = new JSONObject();
        return post(url, jo.toString(), null,new TypeReference<List<Week>>() {});
    }

    /**
     * 某周计划
     * @param weekNum: 周序号
     */
    public Week getWeek(int weekNum) throws DaoException {
        String url = getResourceUri() + "course/week";
        // -1 leaves the week number off the path: 3 gives "course/week/3", and -1 gives
        // "course/week".
        if(weekNum != -1){
            url += "/" + weekNum;
        }
        return get(url,null, new TypeReference<Week>() {});
    }
}
