/*
 * Acts as one shared entry point to the course schedule data: each method builds a fresh DAO, asks
 * it for one kind of data (schedule settings, one week, all weeks or a course detail) and returns
 * the result, passing any DaoException up to the caller.
 */
package com.nd.sdp.android.syllabus.model.repository;

import com.nd.sdp.android.syllabus.model.entity.CourseDetail;
import com.nd.sdp.android.syllabus.model.entity.SyllabusSet;
import com.nd.sdp.android.syllabus.model.entity.Week;
import com.nd.sdp.android.syllabus.model.remote.CourseDetailDao;
import com.nd.sdp.android.syllabus.model.remote.SyllabusSetDao;
import com.nd.sdp.android.syllabus.model.remote.WeekDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 课程表数据仓储
 *
 */
public class SyllabusRepository {
	/**
	 * Created eagerly when the class loads, and the private constructor keeps this the only
	 * instance.
	 */
	private static SyllabusRepository INSTANCE = new SyllabusRepository();
	public static SyllabusRepository getInstance(){
		return INSTANCE;
	}

	private SyllabusRepository() {
		
	}



    /**
     * 获取课程表配置
     * @return 课程表配置
     */
    public SyllabusSet getSyllabusSet() throws DaoException {

		// A new DAO is made on every call, so the repository holds no state between requests.
		SyllabusSetDao syllabusDao = new SyllabusSetDao();
        return syllabusDao.getSetting();
    }

    /**
     * 获取周信息
     *
     * @param weekIndex 周索引
     * @return 周信息
     */
    public Week getWeek(int weekIndex) throws DaoException {
    	WeekDao syllabusWeekDao = new WeekDao();
        return syllabusWeekDao.getWeek(weekIndex);
    }
    public CourseDetail getCourseDetail(String id) throws DaoException {
		CourseDetailDao syllabusDetailDao = new CourseDetailDao();
		return syllabusDetailDao.getCourseDetail(id);
    }
	public List<Week> getWeeks() throws DaoException {
		WeekDao syllabusWeekDao = new WeekDao();
		return syllabusWeekDao.getWeeks();
	}
}
