/*
 * Shows one course's details for the "planId" extra. loadData creates a CourseDetailPresenter for
 * that id and starts the load, and the presenter calls onCourseDetailLoaded, which fills the text
 * and image views. Numeric codes in the reply become labels from string arrays read in onCreate,
 * with clampIndex keeping each lookup inside its array. With no plan id only a toast appears and
 * presenter stays null, and onDestroy checks for that.
 */
package com.nd.sdp.android.syllabus.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.android.syllabus.R;
import com.nd.sdp.android.syllabus.model.entity.CourseDetail;
import com.nd.sdp.android.syllabus.presenter.CourseDetailPresenter;
import com.nd.sdp.android.syllabus.view.CourseDetailView;
import com.nd.sdp.android.syllabus.view.widget.CircleImageView;
import com.squareup.picasso.Picasso;

public class SyllabusDetailActivity extends LoadingStateActivity implements CourseDetailView {



    private TextView teacherView;
    private TextView lessonNameView;
    private TextView classView;
    private TextView weekTimeView;
    private TextView creditView;
    private TextView lessonTypeView;
    private TextView periodsView;
    private TextView addressView;

    private CourseDetailPresenter presenter;

    /**
     * Label arrays loaded in onCreate and indexed by the numeric codes in showCourseDetail.
     */
    private String[] weekNames;
    private String[] typeNames;
    private String[] frequencyNames;
    private CircleImageView teacherImageView;
    private TextView weekView;
    private TextView sectionView;
    private TextView frequencyView;

    @Override
    public void onCourseDetailLoaded(Object data) {
        showCourseDetail((CourseDetail) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeNames = getResources().getStringArray(R.array.syllabus_types);
        frequencyNames = getResources().getStringArray(R.array.syllabus_frequency);
        weekNames = getResources().getStringArray(R.array.syllabus_weeks);
    }

    @Override
    protected void loadData() {
        String planId = getIntent().getStringExtra("planId");
        // A null or empty id shows a toast and starts no load.
        if (TextUtils.isEmpty(planId)) {
            Toast.makeText(this, R.string.syllabus_detail_error_noid, Toast.LENGTH_SHORT).show();
        } else {
            presenter = new CourseDetailPresenter(planId);
            presenter.setView(this);
            presenter.loadCourseDetail();
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void getIntentData() {
        setContentView(R.layout.activity_syllabus_detail);
    }

    @Override
    protected void setupToolbar() {
        // contentView is set to this layout's detail container, so showView(contentView) in
        // showCourseDetail reveals it.
        contentView    = findViewById(R.id.syllabus_detail_content_llyt);

        teacherView    = (TextView) findViewById(R.id.syllabus_detail_teacher_tv);
        lessonNameView = (TextView) findViewById(R.id.syllabus_detail_lessonName_tv);
        classView      = (TextView) findViewById(R.id.syllabus_detail_class_tv);
        weekTimeView    = (TextView) findViewById(R.id.syllabus_detail_weekTime_tv);
        creditView     = (TextView) findViewById(R.id.syllabus_detail_credit_tv);
        lessonTypeView = (TextView) findViewById(R.id.syllabus_detail_lessonType_tv);
        periodsView    = (TextView) findViewById(R.id.syllabus_detail_periods_tv);
        addressView    = (TextView) findViewById(R.id.syllabus_detail_address_tv);

        teacherImageView = (CircleImageView) findViewById(R.id.syllabus_detail_teacher_iv);
        weekView = (TextView) findViewById(R.id.syllabus_detail_week_tv);
        sectionView = (TextView) findViewById(R.id.syllabus_detail_section_tv);
        frequencyView = (TextView) findViewById(R.id.syllabus_detail_frequency_tv);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.syllabus_detail);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }


        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads through the same presenter and plan id.
                presenter.loadCourseDetail();
            }
        });
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            showView(loadingView);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showCourseDetail(CourseDetail detail) {
        // A null detail shows the empty view instead.
        if (detail != null) {
            showView(contentView);
            teacherView.setText(detail.getTeacherName());
            lessonNameView.setText(detail.getName());
            classView.setText(detail.getOrgName());
            weekTimeView.setText(detail.getWeeks());
            // Joining with an empty string turns the value into text; an int passed straight to
            // setText would be read as a string resource id.
            creditView.setText(""+ detail.getTotalScore());

            // type is 1-based: type 1 shows typeNames[0].
            int index = detail.getType() - 1;
            // Type 3 gives typeNames[2], and type 0 is clamped to typeNames[0]. With an empty
            // array clampIndex returns -1, and the catch then shows "-1".
            index = clampIndex(index, typeNames.length);
            try {
                lessonTypeView.setText(typeNames[index]);
            }catch (Exception e) {
                lessonTypeView.setText("" +index);
            }
            periodsView.setText(""+ detail.getTotalHour());
            addressView.setText(detail.getAddress());

            // Week 1 gives weekNames[0], and week 9 with seven names is clamped to weekNames[6];
            // this read has no try block.
            index = detail.getWeek() - 1;
            index = clampIndex(index, weekNames.length);
            weekView.setText(weekNames[index]);
            sectionView.setText(detail.getLessons());

            // This code is shifted up, not down: weekDistribute 0 shows frequencyNames[1], and -1
            // shows frequencyNames[0].
            index = detail.getWeekDistribute() + 1;
            index = clampIndex(index, frequencyNames.length);
            try {
                frequencyView.setText(frequencyNames[index]);
            }catch (Exception e) {
                frequencyView.setText("" + index);
            }

            String url = detail.getTeacherImg();
            // A null or empty URL shows the default picture. Otherwise Picasso loads the trimmed
            // URL and uses the same default if loading fails.
            if(TextUtils.isEmpty(url)){
                teacherImageView.setImageDrawable(getResources().getDrawable(R.drawable.syllabus_default));
            } else {
                Picasso.with(this).load(url.trim()).error(R.drawable.syllabus_default).into(teacherImageView);
            }
        } else {
            showView(emptyView);
        }
    }

    // Negative values become 0, values past the last index become the last index
    private int clampIndex(int index, int length) {
        if (index < 0) {
            index = 0;
        } else if (index >= length) {
            index = length - 1;
        }
        return index;
    }

    @Override
    public void showError(Throwable error) {
        // Only the base class error display runs; no fields change.
        super.showErrorMessage(error, "syllabus");


    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // presenter is null when the intent had no plan id.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }
}
