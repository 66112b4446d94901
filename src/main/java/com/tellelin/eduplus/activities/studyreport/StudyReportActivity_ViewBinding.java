/*
 * Wires the study report screen's views into the activity's fields, routes clicks from four text
 * views to its onViewClicked method, and undoes all of this on unbind. Every lookup is required,
 * so a layout missing any of these ids fails at bind time instead of leaving a null field. The
 * four clickable views are also kept in this object so that unbind can detach their listeners
 * after the activity's references have been cleared.
 */
package com.tellelin.eduplus.activities.studyreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class StudyReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private StudyReportActivity target;

  /**
   * Clicked views are kept here, apart from the activity's fields, because unbind clears the
   * activity's fields before it removes these listeners.
   */
  private View tvTitleFastForecastView;
  private View tvTitleAccuracyForecastView;
  private View studyReportFastTrendView;
  private View studyReportAccurateTrendView;

  @UiThread
  public StudyReportActivity_ViewBinding(StudyReportActivity target) {
    // Binds against the window's decor view, so the activity must already have its content view
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyReportActivity_ViewBinding(final StudyReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the id is missing or the view
    // has a different type.
    target.mPiechart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mPiechart'", PieChart.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'mLineChart'", LineChart.class);
    target.mEvaluationChart = Utils.findRequiredViewAsType(source, R.id.evaluation_chart, "field 'mEvaluationChart'", LineChart.class);
    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.m_simple_ToolBar, "field 'mSimpleToolBar'", SimpleToolBar.class);
    // The view is found once, cast into the field and then given a listener, so the field and the
    // click source are the same instance.
    view = Utils.findRequiredView(source, R.id.tv_title_fast_forecast, "field 'tvTitleFastForecast' and method 'onViewClicked'");
    target.tvTitleFastForecast = Utils.castView(view, R.id.tv_title_fast_forecast, "field 'tvTitleFastForecast'", TextView.class);
    tvTitleFastForecastView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // dispatched. All four views share onViewClicked, which has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_accuracy_forecast, "field 'tvTitleAccuracyForecast' and method 'onViewClicked'");
    target.tvTitleAccuracyForecast = Utils.castView(view, R.id.tv_title_accuracy_forecast, "field 'tvTitleAccuracyForecast'", TextView.class);
    tvTitleAccuracyForecastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContentFastForecast = Utils.findRequiredViewAsType(source, R.id.tv_content_fast_forecast, "field 'tvContentFastForecast'", TextView.class);
    target.tvContentAccuracyForecast = Utils.findRequiredViewAsType(source, R.id.tv_content_accuracy_forecast, "field 'tvContentAccuracyForecast'", TextView.class);
    target.tvContentQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_question_number, "field 'tvContentQuestionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.study_report_fast_trend, "field 'studyReportFastTrend' and method 'onViewClicked'");
    target.studyReportFastTrend = Utils.castView(view, R.id.study_report_fast_trend, "field 'studyReportFastTrend'", TextView.class);
    studyReportFastTrendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_report_accurate_trend, "field 'studyReportAccurateTrend' and method 'onViewClicked'");
    target.studyReportAccurateTrend = Utils.castView(view, R.id.study_report_accurate_trend, "field 'studyReportAccurateTrend'", TextView.class);
    studyReportAccurateTrendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", LineChart.class);
    target.chart4 = Utils.findRequiredViewAsType(source, R.id.chart4, "field 'chart4'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReportActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset to null here.
    target.mPiechart = null;
    target.mLineChart = null;
    target.mEvaluationChart = null;
    target.mSimpleToolBar = null;
    target.tvTitleFastForecast = null;
    target.tvTitleAccuracyForecast = null;
    target.tvContentFastForecast = null;
    target.tvContentAccuracyForecast = null;
    target.tvContentQuestionNumber = null;
    target.studyReportFastTrend = null;
    target.studyReportAccurateTrend = null;
    target.chart3 = null;
    target.chart4 = null;

    // Listeners are removed before the saved views are dropped. The anonymous listeners hold the
    // activity, so detaching them releases that reference from the views.
    tvTitleFastForecastView.setOnClickListener(null);
    tvTitleFastForecastView = null;
    tvTitleAccuracyForecastView.setOnClickListener(null);
    tvTitleAccuracyForecastView = null;
    studyReportFastTrendView.setOnClickListener(null);
    studyReportFastTrendView = null;
    studyReportAccurateTrendView.setOnClickListener(null);
    studyReportAccurateTrendView = null;
  }
}
