package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: the timetable service (server_url_prefix): the semester setting and the
 * courses of schedule.json. A week's seven days, Monday first, and their lessons are worked out from the semester
 * start and each course's weekday ("week"), lessons ("1-2"), weeks ("1-16") and frequency ("weekDistribute": -1
 * every week, 0 odd weeks, 1 even weeks). The current week is the one today falls in, within the semester.
 */
public class ScheduleService extends Service {
    private final Map<String, Object> setting;
    private final Map<String, Map<String, Object>> courses = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public ScheduleService() {
        Map<String, Object> data = seed("schedule.json", new TypeReference<Map<String, Object>>() {
        });
        setting = (Map<String, Object>) data.get("setting");
        for (Map<String, Object> course : (List<Map<String, Object>>) data.get("courses")) {
            courses.put((String) course.get("planId"), course);
        }
        on("GET", "/v0.1/setting", r -> {
            Map<String, Object> answer = new LinkedHashMap<>(setting);
            answer.put("serverTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return ok(answer);
        });
        on("GET", "/v0.1/course/week", r -> ok(week(currentWeek())));
        on("GET", "/v0.1/course/week/{n}", r -> {
            int n = Integer.parseInt(r.param("n"));
            return n < 1 || n > weekNum() ? error(404, "SYLLABUS_WEEK_NOT_FOUND", "no week " + n) : ok(week(n));
        });
        on("POST", "/v0.1/course", r -> {
            List<Object> weeks = new ArrayList<>();
            for (int n = 1; n <= weekNum(); n++) {
                weeks.add(week(n));
            }
            return ok(weeks);
        });
        on("GET", "/v0.1/course/{planId}", r -> {
            Map<String, Object> course = courses.get(r.param("planId"));
            return course == null ? error(404, "SYLLABUS_NOT_FOUND", "no course " + r.param("planId")) : ok(course);
        });
    }

    private int weekNum() {
        return ((Number) setting.get("weekNum")).intValue();
    }

    private LocalDate start() {
        return LocalDate.parse((String) setting.get("startDate"));
    }

    private int currentWeek() {
        long week = ChronoUnit.DAYS.between(start(), LocalDate.now()) / 7 + 1;
        return (int) Math.max(1, Math.min(weekNum(), week));
    }

    private Map<String, Object> week(int n) {
        List<Object> days = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            List<Object> lessons = new ArrayList<>();
            for (Map<String, Object> course : courses.values()) {
                int[] weeks = range((String) course.get("weeks"));
                int distribute = ((Number) course.get("weekDistribute")).intValue();
                if (((Number) course.get("week")).intValue() == day && n >= weeks[0] && n <= weeks[1]
                        && (distribute < 0 || n % 2 != distribute)) {
                    int[] section = range((String) course.get("lessons"));
                    Map<String, Object> lesson = new LinkedHashMap<>();
                    lesson.put("planId", course.get("planId"));
                    lesson.put("name", course.get("name"));
                    lesson.put("address", course.get("address"));
                    lesson.put("startLesson", section[0]);
                    lesson.put("lessonCount", section[1] - section[0] + 1);
                    lessons.add(lesson);
                }
            }
            Map<String, Object> dayLesson = new LinkedHashMap<>();
            dayLesson.put("date", start().plusDays((n - 1) * 7L + day - 1).toString());
            dayLesson.put("lessons", lessons);
            days.add(dayLesson);
        }
        Map<String, Object> week = new LinkedHashMap<>();
        week.put("weekNo", String.valueOf(n));
        week.put("dayLessons", days);
        return week;
    }

    /** "3-5" as {3, 5}; "4" as {4, 4}. */
    private static int[] range(String text) {
        String[] parts = text.split("-");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[parts.length - 1].trim())};
    }
}
