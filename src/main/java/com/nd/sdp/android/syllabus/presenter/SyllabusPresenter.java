/*
 * Builds the course schedule screen in stages and hands each result to a view wrapped in a
 * SyllabusMarge. loadSyllabus fetches the schedule settings and passes them to the view's
 * showCourseDetail. loadSyllabusSet takes those settings, fetches the week at weekIndex and adds a
 * list of all weeks with their date ranges, reusing a JSON copy cached in shared preferences when
 * one exists. loadWeeks fetches only the week. All loads store their subscription in one shared
 * field, and the view must be set first, because every callback calls it.
 */
package com.nd.sdp.android.syllabus.presenter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.syllabus.model.entity.SimpleWeek;
import com.nd.sdp.android.syllabus.model.entity.SyllabusMarge;
import com.nd.sdp.android.syllabus.model.entity.SyllabusSet;
import com.nd.sdp.android.syllabus.model.entity.Week;
import com.nd.sdp.android.syllabus.model.rx.SyllabusRxRepository;
import com.nd.sdp.android.syllabus.view.CourseDetailView;
import com.nd.sdp.android.syllabus.view.SyllabusView;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 *  课程表表现层
 *
 */
public class SyllabusPresenter {

    private SyllabusRxRepository model;

    /**
     * 订阅
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * 当前周索引
     */
    private int weekIndex = -1;
    /**
     * 周格式
     */
    private String weekFormat;
    /**
     * 月格式
     */
    private String monthFormat;
    /**
     *天格式
     */
    private String dayFormat;
    /**
     * 月名称
     */
    private final String[] monthNames;


    /**
     * Appended by markCurrentWeek to the name of the current week.
     */
    private String currentWeekText;

    private final SharedPreferencesUtil preferences;

    /**
     * 将数据及拓展信息返回给视图
     */
    SyllabusView<SyllabusMarge> view;


    public SyllabusPresenter(SharedPreferencesUtil preferences,
                             String[] monthNames,
                             String weekFmt,
                             String monthFmt,
                             String dayFmt,
                             String currentWeekText){

        this.weekFormat = weekFmt;
        this.monthFormat = monthFmt;
        this.dayFormat = dayFmt;
        this.monthNames = monthNames;
        this.currentWeekText = currentWeekText;
        this.preferences = preferences;

        this.model = new SyllabusRxRepository();
      
      
    }
    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int wIndex) {
        this.weekIndex = wIndex;
    }


    /**
     * 创建一个周Observable
     * @return Observable<Week>
     */
    public Observable<Week> createWeeksObservable() {
        // weekIndex is read when this method is called, not at subscription, so setWeekIndex must
        // come before it.
        return model.getWeek(weekIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SyllabusSet> createSyllabusSetObservable() {
        return model.getSyllabusSet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * With showLoading false the subscriber never changes the loading state; loadWeeks passes true
     * and loadSyllabusSet passes false.
     */
    public Subscriber<SyllabusMarge> createSyllabusSubscriber(final boolean showLoading) {
        return new Subscriber<SyllabusMarge>() {
            @Override
            public void onCompleted() {
                if (showLoading) {
                    view.setLoading(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (showLoading) {
                    view.setLoading(false);
                }
                view.showError(throwable);
            }

            @Override
            public void onNext(SyllabusMarge syllabusMarge) {
                onSyllabusMarge(syllabusMarge);
            }

            @Override
            public void onStart() {
                super.onStart();
                if (showLoading) {
                    view.setLoading(true);
                }
            }

            public void onSyllabusMarge(SyllabusMarge syllabusMarge){
                view.showSyllabus(syllabusMarge);
                // Calling onCompleted right after each item clears the loading state as soon as
                // data arrives, and the stream's own completion clears it again.
                onCompleted();
            }
        };
    }

    /**
     * 加载课程表
     */
    public void loadSyllabus(){
        // A new load cancels the one before it, so the stored subscription is the only one running.
        subscription.unsubscribe();
        subscription = createSyllabusSetObservable().subscribe(createSyllabusSetSubscriber());
    }

    /**
     * onStart sets the loading state; completion and errors clear it.
     */
    private Subscriber<? super SyllabusSet> createSyllabusSetSubscriber() {
        return new Subscriber<SyllabusSet>() {
            @Override
            public void onCompleted() {
                view.setLoading(false);
            }

            @Override
            public void onError(Throwable throwable) {
                view.setLoading(false);
                view.showError(throwable);
            }

            @Override
            public void onNext(SyllabusSet syllabusSet) {
                onSyllabusSet(syllabusSet);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.setLoading(true);
            }
            // Only the settings go to the view here, with no week attached; the week and the week
            // list are added by loadSyllabusSet.
            public void onSyllabusSet(SyllabusSet syllabusSet){
                SyllabusMarge syllabusMarge = new SyllabusMarge();
                syllabusMarge.setSyllabusSet(syllabusSet);
                view.showCourseDetail(syllabusMarge);
            }
        };
    }

    /**
     * 缓存周数据
     *
     * @param simpleWeeks 周数据
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    private void cacheWeeks(List<SimpleWeek> simpleWeeks,String startDate, String endDate) {
        String weeks;
        try {

            // The key joins "weeks", the locale language and the start and end dates, so each
            // language and date range keeps its own entry; if serialization fails, the trace is
            // printed and nothing is stored.
            weeks = Json2Std.getObectMapper().writeValueAsString(simpleWeeks);
            String language = Locale.getDefault().getLanguage();
            String keyPrefix = "weeks";
            preferences.putString(keyPrefix + language + startDate + endDate, weeks);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 构造简单的周信息
     *
     * @param currentWeekNo 当前周索引
     * @param mondayDate 映射到当前的星期一，格式 {@code yyyy-MM-dd}
     * @param weekNum 周数量
     * @return 周信息
     */
    private List<SimpleWeek> buildWeeks(int currentWeekNo,String mondayDate,int weekNum) {
        List<SimpleWeek> simpleWeeks = new ArrayList<>();

        // A count below 1 falls back to 20 weeks, and indices run from 1 to weekNum inclusive.
        if (weekNum < 1) {
            weekNum = 20;
        }
        for (int i = 1; i <= weekNum; i++) {
            SimpleWeek simpleWeek = new SimpleWeek();
            simpleWeek.setWeekIndex(i);

            // weekFormat receives the week number as its only argument.
            String weekName = String.format(weekFormat, i);
            String fromTo =  formatWeekRange(i,currentWeekNo,mondayDate);
            simpleWeek.setFromTo(fromTo);
            simpleWeek.setWeekName(weekName);

            simpleWeeks.add(simpleWeek);
        }
        return simpleWeeks;
    }

    /**
     * 格式化周映射，当前周映射指定日期
     *
     * @param targetWeek 目标周
     * @param currentWeekNo 当前周索引
     * @param mondayDate 映射到当前的星期一，格式 {@code yyyy-MM-dd}
     * @return 目标周时间范围
     */
    private String formatWeekRange(final int targetWeek, final int currentWeekNo,final String mondayDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parseToDate(mondayDate, "yyyy-MM-dd"));
        // The range moves by whole weeks from the current week's Monday: with current week 3,
        // target week 5 moves 14 days ahead and target week 1 moves 14 days back.
        if (targetWeek != currentWeekNo) {
            int day = (targetWeek - currentWeekNo) * 7;
            calendar.add(Calendar.DATE, day);
        }
        int smonth = calendar.get(Calendar.MONTH) + 1;
        String result = "";
        String language = Locale.getDefault().getLanguage();
        // Chinese builds both ends from monthFormat and dayFormat; other languages put the day
        // number directly before a name from monthNames, indexed from January at 0, so it needs
        // twelve entries.
        if (language.equals("zh")) {
            String sMD = String.format(monthFormat, smonth) + String.format(dayFormat, calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.DATE, 6);
            int emonth = calendar.get(Calendar.MONTH) + 1;
            // The end month appears only when the week crosses into another month: a week starting
            // on the 28th of a 30-day month ends on the 4th, so both months are shown, while a
            // week starting on the 10th ends with the day alone.
            String eMD = smonth == emonth ? "" : String.format(monthFormat, emonth);
            eMD += String.format(dayFormat, calendar.get(Calendar.DAY_OF_MONTH));
            result = sMD + "-" + eMD;
        } else {
            String sMD = calendar.get(Calendar.DAY_OF_MONTH)
                    + monthNames[smonth - 1];
            calendar.add(Calendar.DATE, 6);
            int emonth = calendar.get(Calendar.MONTH) + 1;
            String eMD = calendar.get(Calendar.DAY_OF_MONTH)
                    + "" + (smonth == emonth ? "" : monthNames[emonth - 1]);
            result = sMD + "-" + eMD;
        }
        return result;
    }

    /**
     * Changes the list in place and returns it; only the first week whose index equals
     * currentWeekNo is flagged and renamed, and if none matches, nothing changes.
     */
    private List<SimpleWeek> markCurrentWeek(List<SimpleWeek> weeks, int currentWeekNo) {
        for (SimpleWeek simpleWeek : weeks) {
            int weekIdx = simpleWeek.getWeekIndex();
            if (weekIdx == currentWeekNo) {
                simpleWeek.setCurrent(true);
                String current = simpleWeek.getWeekName() + currentWeekText;
                simpleWeek.setWeekName(current);
                break;
            }
        }
        return weeks;
    }
    public void unsubscribe() {
        if(subscription != null) {
            subscription.unsubscribe();
        }
    }
    public List<SimpleWeek> loadCachedWeeks(String startDate, String endDate) {
        String weeks;
        List<SimpleWeek> simpleWeeks = new ArrayList<>();

        String language = Locale.getDefault().getLanguage();
        String keyPrefix = "weeks";
        // The default returned for an absent key counts as a miss; a miss or a parse failure
        // returns an empty list, which makes loadSyllabusSet rebuild the weeks.
        weeks = preferences.getString(keyPrefix + language + startDate + endDate, "");
        if (!weeks.equals("")) {
            try {
                simpleWeeks = Json2Std.getObectMapper().readValue(weeks, new TypeReference<List<SimpleWeek>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    return simpleWeeks;
}

    public void setView(CourseDetailView<SyllabusMarge> view) {
        // The view passed in must really be a SyllabusView, or this cast throws
        // ClassCastException.
        this.view = (SyllabusView<SyllabusMarge>) view;
    }
    public void loadWeeks() {
        subscription.unsubscribe();
        subscription = createWeeksObservable()
                .map(new Func1<Week, SyllabusMarge>() {
                    @Override
                    public SyllabusMarge call(Week week) {
                        return toSyllabusMarge(week);
                    }

                    public SyllabusMarge toSyllabusMarge(Week week){
                        SyllabusMarge syllabusMarge = new SyllabusMarge();
                        syllabusMarge.setWeek(week);
                        return syllabusMarge;
                    }
                })
                .subscribe(createSyllabusSubscriber(true));
    }

    public void loadSyllabusSet(SyllabusMarge syllabusMarge){
        final SyllabusSet syllabusSet = syllabusMarge.getSyllabusSet();
        subscription = createWeeksObservable().map(
                new Func1<Week, SyllabusMarge>() {
                    @Override
                    public SyllabusMarge call(Week week) {
                        return toSyllabusMarge(week);
                    }
                    public SyllabusMarge toSyllabusMarge(Week week){
                        SyllabusMarge syllabusMarge = new SyllabusMarge();
                        syllabusMarge.setSyllabusSet(syllabusSet);
                        syllabusMarge.setWeek(week);
                        // The week list is built only when the week has at least one day lesson;
                        // otherwise the result carries just the settings and the week.
                        if(week != null && week.getDayLessons() != null && week.getDayLessons().size() > 0){
                            // weekNo must be numeric text; a NumberFormatException thrown inside
                            // map reaches the subscriber's onError, and this cache and build work
                            // runs on the main thread.
                            int currentWeekNo = Integer.valueOf(week.getWeekNo());
                            // The first day lesson's date, in yyyy-MM-dd, anchors every range as
                            // the Monday of the current week.
                            String weekFirstDate = week.getDayLessons().get(0).getDate();
                            List<SimpleWeek> simpleWeeks = loadCachedWeeks(syllabusSet.getStartDate(),syllabusSet.getEndDate());
                            if (simpleWeeks == null || simpleWeeks.size() == 0) {
                                simpleWeeks = buildWeeks(currentWeekNo,weekFirstDate,syllabusSet.getWeekNum());
                                // The cache is written before marking, so stored names never carry
                                // currentWeekText, and a later load can mark a different current
                                // week.
                                cacheWeeks(simpleWeeks,syllabusSet.getStartDate(),syllabusSet.getEndDate());
                            }
                            simpleWeeks =  markCurrentWeek(simpleWeeks,currentWeekNo);
                            syllabusMarge.setWeeks(simpleWeeks);
                        }
                        return syllabusMarge;
                    }
                }
        ).subscribe(createSyllabusSubscriber(false));


    }
}
