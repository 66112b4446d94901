/*
 * Shows a student's study report for one subject at a time: a pie chart, four line charts and
 * three summary numbers. onCreate reads the saved subject list, marks the first subject, styles
 * every chart, then asks the presenter for two reports on that subject. The two View callbacks
 * later turn each response into chart entries and text. Tapping the toolbar title opens a
 * drop-down list over the same subjectList, and picking an item moves the check mark, retitles the
 * toolbar and requests both reports again. subjectList is the shared state: the toolbar title, the
 * popup adapter and the click handler all index into that one list.
 */
package com.tellelin.eduplus.activities.studyreport;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.requestListener.IRequestCallback;
import com.tellelin.baselibrary.requestListener.IRequestCallbackImpl;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BaseDataBean;
import com.tellelin.eduplus.beans.StudyReport;
import com.tellelin.eduplus.beans.TestEvaluationReport;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.SP4Obj;
import com.xwc.itemdecoration.DRecycleViewDivider;
import com.xwc.itemdecoration.Divider;
import com.xwc.itemdecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//学习报告
public class StudyReportActivity extends MVPBaseActivity<StudyReportContract.View, StudyReportPresenter> implements StudyReportContract.View, OnChartValueSelectedListener {

    @BindView(R.id.chart1)
    PieChart mPiechart;
    @BindView(R.id.chart2)
    LineChart mLineChart;
    @BindView(R.id.m_simple_ToolBar)
    SimpleToolBar mSimpleToolBar;
    @BindView(R.id.chart3)
    LineChart chart3;
    @BindView(R.id.chart4)
    LineChart chart4;
    @BindView(R.id.tv_content_question_number)
    TextView tvContentQuestionNumber;
    @BindView(R.id.tv_title_accuracy_forecast)
    TextView tvTitleAccuracyForecast;
    @BindView(R.id.tv_content_accuracy_forecast)
    TextView tvContentAccuracyForecast;
    @BindView(R.id.tv_title_fast_forecast)
    TextView tvTitleFastForecast;
    @BindView(R.id.tv_content_fast_forecast)
    TextView tvContentFastForecast;
    @BindView(R.id.study_report_accurate_trend)
    TextView studyReportAccurateTrend;
    @BindView(R.id.study_report_fast_trend)
    TextView studyReportFastTrend;
    @BindView(R.id.evaluation_chart)
    LineChart mEvaluationChart;

    /**
     * Subjects read from SP4Obj in initData. The popup adapter shows this exact list, and the
     * check flag on each bean marks the current subject.
     */
    List<BaseDataBean.SubjectListBean> subjectList;
    /**
     * Inflated once in initPopupView and reused as the content of every popup that
     * showSubjectPopup creates.
     */
    RecyclerView mPopupRecycleView;
    PopupAdapter mPopupAdapter;
    /**
     * A new window is assigned on each title tap. The item click handler dismisses whichever one
     * is current, and it can only be clicked while that window shows.
     */
    private PopupWindow typeSelectPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyreport);
        // Binding must come before initView, which reads the toolbar and chart fields that
        // ButterKnife fills.
        ButterKnife.bind(this);
        // initData has to run first because initView reads subjectList.get(0) for the toolbar
        // title.
        initData();
        initView();
        // The first subject is loaded before anything is tapped, so SP4Obj.getSubjectList() must
        // return a non-null, non-empty list. initView relies on the same rule and
        // runs earlier.
        getPerHomeworkAccuracyData(subjectList.get(0).getSubjectId());
        // Runs after initView has set the check flag on the first subject. The adapter holds the
        // same bean objects, so the list opens with that subject marked.
        initPopupView();
    }


    private void initPopupView() {
        // Inflated with a null parent, so the layout root becomes the popup's whole content view
        // and is cast to RecyclerView.
        mPopupRecycleView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.study_report_popup_recycler_view_incloud, null);
        mPopupAdapter = new PopupAdapter(R.layout.study_report_popup_recycler_item);
        mPopupRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mPopupRecycleView.addItemDecoration(new DRecycleViewDivider(this) {
            @Nullable
            @Override
            public Divider getDivider(int itemPosition) {
                // Every row gets the same bottom line: colour 0xffEEEEEE, 2 px thick, inset 30 dp
                // from each side.
                return new DividerBuilder().setBottomSideLine(true, 0xffEEEEEE, 2, ConvertUtils.dp2px(30f), ConvertUtils.dp2px(30f)).create();
            }
        });
        mPopupRecycleView.setAdapter(mPopupAdapter);
        // When the saved list is null, setNewData is skipped and the adapter stays empty.
        if (subjectList != null) {
            mPopupAdapter.setNewData(subjectList);
        }
        mPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Click positions index subjectList directly. This holds because the adapter was
                // given this same list in initPopupView.
                long subjectId = subjectList.get(position).getSubjectId();
                String subjectName = subjectList.get(position).getSubjectName();
                mSimpleToolBar.setTitle(subjectName, R.drawable.ic_arrow_down);
                // All flags are cleared before one is set, so exactly one subject stays checked.
                // Picking the current subject again still re-requests its data.
                for (BaseDataBean.SubjectListBean subjectListBean : subjectList) {
                    subjectListBean.setCheck(false);
                }
                subjectList.get(position).setCheck(true);
                getPerHomeworkAccuracyData(subjectId);
                // notifyDataSetChanged redraws every row so the old check mark disappears.
                adapter.notifyDataSetChanged();
                typeSelectPopup.dismiss();
            }
        });

    }

    /**
     * Both presenter calls take the id as a string built by concatenation, so id 12 becomes "12".
     * The evaluation report feeds only mEvaluationChart, and the accuracy report feeds the other
     * charts and texts, so the two results never write to the same view.
     */
    private void getPerHomeworkAccuracyData(long subjectId) {
        mPresenter.getTestEvaluationReport(subjectId + "");
        mPresenter.getPerHomeworkAccuracy(subjectId + "");
    }

    private void initData() {
        // Whatever SP4Obj returns is kept as is. Later setCheck calls change these beans in place.
        subjectList = SP4Obj.getSubjectList();
    }


    private void initView() {
        mSimpleToolBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSimpleToolBar.setOnTitleClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubjectPopup();
            }
        });
        // Title and check state start on the first subject, matching the first request made in
        // onCreate.
        String subjectName = subjectList.get(0).getSubjectName();
        mSimpleToolBar.setTitle(subjectName, R.drawable.ic_arrow_down);
        subjectList.get(0).setCheck(true);
        // Styling only. Each chart stays empty and shows its no-data text until a response
        // supplies entries.
        initPieChart(mPiechart);
        setLineChart(chart3);
        setLineChart(chart4);
        setLineChart(mLineChart);
        setLineChart(mEvaluationChart);
    }

    private void showSubjectPopup() {
        // The popup is exactly as wide as the toolbar and has a wrap-content height, so it grows
        // with the number of subjects.
        typeSelectPopup = new PopupWindow(mPopupRecycleView, mSimpleToolBar.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_filter_down);
        typeSelectPopup.setBackgroundDrawable(drawable);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);

        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
        // showAsDropDown places the list 10 px below the toolbar's bottom left corner.
        if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
            typeSelectPopup.showAsDropDown(mSimpleToolBar, 0, 10);
        }

    }

    /**
     * Sets up the look and touch behaviour of the pie chart. Data arrives later through
     * setPieChartData, which relies on the percent mode set here.
     */
    private void initPieChart(PieChart mChart) {
        // Pie values are drawn as shares of the total, which PercentFormatter labels. Slice
        // values 3 and 1 show as 75 % and 25 %.
        mChart.setUsePercentValues(true);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        // The extra offsets are given in dp, in the order left, top, right, bottom.
        mChart.setExtraOffsets(5, 10, 5, 5);

        // A value near 1 lets a flung rotation slow down gradually, while 0 would stop it at once.
        mChart.setDragDecelerationFrictionCoef(0.95f);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(20f));

        // PAINT_INFO is the paint the chart uses for its no-data text, so this sets the size of
        // the no-data message set below.
        mChart.setPaint(p, Chart.PAINT_INFO);
        mChart.setNoDataText("暂无图表数据");
        mChart.setNoDataTextColor(Color.BLACK);
        mChart.setDrawHoleEnabled(false);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        mChart.setOnChartValueSelectedListener(this);


        Legend l = mChart.getLegend();
        // The legend sits to the right of the chart, outside the drawing area.
        l.setPosition(LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // Slice labels use the same colour 0xff014B9A as the value texts set in setPieChartData.
        mChart.setEntryLabelColor(0xff014B9A);
        mChart.setEntryLabelTextSize(12f);
    }

    /**
     * 设置饼图数据
     *
     * @param values
     * @param mChart
     */
    private void setPieChartData(ArrayList<PieEntry> values, PieChart mChart) {
        // A null list clears the chart, so the no-data text from initPieChart replaces the
        // previous subject's slices.
        if (values != null) {
            PieDataSet dataSet = new PieDataSet(values, "");
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(3f); //每块饼图之间的距离
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(5f);
            // Colours are used slice by slice in this combined order, and they repeat from the
            // start if there are more slices than colours.
            ArrayList<Integer> colors = new ArrayList<Integer>();

            for (int c : ColorTemplate.JOYFUL_COLORS) //饼图颜色  选定的颜色
                colors.add(c);

            for (int c : ColorTemplate.COLORFUL_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.LIBERTY_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.PASTEL_COLORS)
                colors.add(c);

            colors.add(ColorTemplate.getHoloBlue());
            dataSet.setColors(colors);

            PieData data = new PieData(dataSet);
            // PercentFormatter adds a percent sign to the percentages produced by
            // setUsePercentValues.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11f);
            data.setValueTextColor(0xff014B9A);
            mChart.setData(data);
        } else {
            mChart.setData(null);
        }
        mChart.invalidate();

    }

    /**
     * Shows the text in a small popup next to the view, shifted by x and y pixels, and closes it
     * on its own after 1200 ms.
     */
    void showTextPupopWindow(String text, View view, int x, int y) {
        // android.R.layout.test_list_item has a TextView as its root, which the cast relies on.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.test_list_item, null, false);

        textView.setPadding(20, 5, 20, 5);
        textView.setText(text);
        final PopupWindow textPopupWindow = new PopupWindow();
        textPopupWindow.setContentView(textView);
        textPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        textPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        textPopupWindow.setFocusable(true);
        textPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_writingboard_list));
        textPopupWindow.setOutsideTouchable(true);
        textPopupWindow.showAsDropDown(view, x, y);
        // The Handler is bound to the looper of the calling thread, here the main thread during a
        // click, so the dismiss runs on the UI thread. The isShowing check skips a window the user
        // already closed by touching outside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (textPopupWindow.isShowing()) {
                    textPopupWindow.dismiss();
                }
            }
        }, 1200);

    }

    /**
     * One handler serves all four info labels, and each label shows its own hint text. A negative
     * y offset lifts the hint above the label's bottom edge: dp2px(60f) on a screen with density 3
     * moves it up 180 px.
     */
    @OnClick({R.id.study_report_accurate_trend, R.id.study_report_fast_trend, R.id.tv_title_accuracy_forecast, R.id.tv_title_fast_forecast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_report_accurate_trend:
                String accurateStr = "所做全部题平均正确率趋势表";
                showTextPupopWindow(accurateStr, studyReportAccurateTrend, -30, -ConvertUtils.dp2px(60f));
                break;
            case R.id.study_report_fast_trend:
                String fastStr = "近10天正确率趋势表";
                showTextPupopWindow(fastStr, studyReportFastTrend, 30, -ConvertUtils.dp2px(60f));
                break;
            case R.id.tv_title_accuracy_forecast:
                String accuracyForecastStr = "所做全部题平均正确率";
                showTextPupopWindow(accuracyForecastStr, tvTitleAccuracyForecast, -20, -ConvertUtils.dp2px(50f));
                break;
            case R.id.tv_title_fast_forecast:
                String fastForecastStr = "所做近100道题平均正确率";
                showTextPupopWindow(fastForecastStr, tvTitleFastForecast, -20, -ConvertUtils.dp2px(50f));

                break;
        }
    }

    /**
     * Shrinks only the last character to half size, so "85%" keeps "85" at full size with a small
     * "%", and "12道" gets a small "道". Every caller appends a unit, so str is never empty; an
     * empty string would give a start of -1, and setSpan would throw.
     */
    private SpannableString setString2Format(String str) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(.5f), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Applies the shared line style, using the same colour for the line and its points. A null
     * mode falls back to CUBIC_BEZIER, which is also the mode both callers pass.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);//内空心
        lineDataSet.setValueTextSize(10);
        // setDrawFilled shades the area between the line and the bottom of the chart.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        if (mode == null) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

    /**
     * Draws one data set on the chart and labels each x position with the string at the same index
     * in datexList, so datexList needs at least as many items as dataList. A null dataList clears
     * the chart instead.
     */
    public void showLineChart(final List<Entry> dataList, final List<String> datexList, String name, int color, LineChart chart) {
        if (dataList != null) {
            XAxis xAxis = chart.getXAxis();
            // The keys are the entries' x values. Callers use x = 0, 1, 2..., so entry 2 maps to
            // datexList.get(2).
            final Map xMap = new HashMap<>();
            for (int i = 0; i < dataList.size(); i++)
            {
                xMap.put((int) dataList.get(i).getX(), datexList.get(i));
            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = (int) value;
                    // Only whole, non-negative positions get a label: 2.0 returns the text for
                    // index 2, while 2.5 or -1 return an empty string. A whole position with no
                    // entry gets null from the map.
                    if (index < 0 || index != value) {
                        return "";
                    }
                    return (String) xMap.get(index);
                }
            });
            LineDataSet lineDataSet = new LineDataSet(dataList, name);
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
            LineData lineData = new LineData(lineDataSet);
            chart.setData(lineData);
        } else {
            chart.setData(null);
        }
        chart.invalidate();
    }

    /**
     * Works like showLineChart except for the x labels, which are built from each entry's position
     * counting from 1: x=0 shows "1" and x=4 shows "5".
     */
    public void showLineChart1(final List<Entry> dataList, final List<String> datexList, String name, int color, LineChart chart) {
        if (dataList != null) {
            XAxis xAxis = chart.getXAxis();
            // SparseArray stores the int keys without boxing them.
            final SparseArray xMap1 = new SparseArray();
            for (int i = 0; i < dataList.size(); i++) {
                xMap1.put((int) dataList.get(i).getX(), i + 1 + "");
            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    int index = (int) value;
                    // Same labelling rule as in showLineChart: fractional or negative positions
                    // get an empty string.
                    if (index < 0 || index != value) {
                        return "";
                    }
                    return (String) xMap1.get(index);
                }
            });
            LineDataSet lineDataSet = new LineDataSet(dataList, name);
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
            LineData lineData = new LineData(lineDataSet);
            chart.setData(lineData);
        } else {
            chart.setData(null);
        }
        chart.invalidate();
    }

    /**
     * Shared styling for all four line charts, applied once in initView before any data exists.
     * showLineChart and showLineChart1 later only set the data and the x formatter.
     */
    private void setLineChart(LineChart mChart) {

        // 是否显示边界
        mChart.setDrawBorders(false);

        // enable touch gestures
        mChart.setBorderColor(Color.BLUE);
        mChart.setBorderWidth(1f);
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);  //是否可以缩放
        mChart.setDoubleTapToZoomEnabled(false); //双击放大
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        // set an alternative background color
        mChart.setBackgroundColor(Color.WHITE);

        mChart.animateX(2500);

        mChart.getDescription().setEnabled(false);


        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Align.CENTER);
        p.setTextSize(Utils.convertDpToPixel(20f));

        mChart.setPaint(p, Chart.PAINT_INFO);
        mChart.setNoDataText("暂无图表数据");
        mChart.setNoDataTextColor(Color.BLACK);

        // 图例说明（参上图说明）
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.RED);
        // 图例在坐标系中的位置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // X轴设置显示位置在底部

        float limit = 70f;
        // A dashed red line with no label at y=70 on the left axis, whose fixed range fits
        // percentages. For example, a rate of 82 plots above the line and 64 below it.
        LimitLine limitLine = new LimitLine(limit);
        limitLine.setLineWidth(1f);
        limitLine.setLineColor(Color.RED);
        limitLine.setLabelPosition(LimitLabelPosition.LEFT_TOP);
        limitLine.setLabel("");
        limitLine.enableDashedLine(10f, 10f, 0f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        // The fixed 0 to 100 range keeps the scale the same across subjects, so percentages from
        // different responses can be compared by eye.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setLabelCount(10);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(false);
        leftAxis.addLimitLine(limitLine);

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis shows values.
        rightAxis.setEnabled(false);
    }

    @Override
    public void getTestEvaluationReportSuccess(EduResponse<TestEvaluationReport> response) {
        // The response and this callback are handed to IRequestCallbackImpl. Its constructor is
        // the only call made here, so routing to onSuccess or the other handlers happens inside
        // it.
        new IRequestCallbackImpl<TestEvaluationReport>(response, new IRequestCallback<TestEvaluationReport>() {
            @Override
            public void onSuccess(String s, TestEvaluationReport _response) {
                List<TestEvaluationReport.StudentExamStatisticsThisTurmBean> studentExamStatisticsThisTurm = _response.getStudentExamStatisticsThisTurm();
                List<Entry> dataList1 = null;
                List<String> datexList = new ArrayList<>();
                // A null or empty list leaves dataList1 null, which showLineChart turns into a
                // cleared chart.
                if (studentExamStatisticsThisTurm != null && studentExamStatisticsThisTurm.size() > 0) {
                    dataList1 = new ArrayList<>();
                    for (int i = 0; i < studentExamStatisticsThisTurm.size(); i++) {
                        TestEvaluationReport.StudentExamStatisticsThisTurmBean studentExamStatisticsThisTurmBean = studentExamStatisticsThisTurm.get(i);
                        int totalScore = studentExamStatisticsThisTurmBean.getTotalScore();
                        int score = studentExamStatisticsThisTurmBean.getScore();
                        // The score as a percentage of the total: 45 of 50 gives 45 * 1.0f / 50 *
                        // 100 = 90, plotted at y=90 and labelled "45/50" on the x axis. The 1.0f
                        // factor forces float division; integer division would give 0 for any
                        // score below the total.
                        float percent = score * 1.0f / totalScore * 100f;
                        // x is the position in the list, which the label map in showLineChart
                        // relies on.
                        dataList1.add(new Entry(i, percent));
                        datexList.add(score + "/" + totalScore);
                    }
                }
                showLineChart(dataList1, datexList, "", 0xff3cb134, mEvaluationChart);
            }


            @Override
            public void onNoData_4(String s, TestEvaluationReport _response) {
                LogUtils.d(s);
                // With no data, this chart is cleared so the previous subject's scores disappear.
                mEvaluationChart.setData(null);
                mEvaluationChart.invalidate();
            }

            @Override
            public void onBackgroundProgramError_2(String s, TestEvaluationReport _response) {

            }

            @Override
            public void onFail_0(String s, TestEvaluationReport _response) {

            }

            @Override
            public void onIllegalParameter_3(String s, TestEvaluationReport _response) {

            }

            @Override
            public void onAuthenticationFailed_1(String s, TestEvaluationReport _response) {

            }
        });

    }

    @Override
    public void getPerHomeworkAccuracySuccess(EduResponse<StudyReport> response) {
        new IRequestCallbackImpl<StudyReport>(response, new IRequestCallback<StudyReport>() {
            @Override
            public void onSuccess(String s, StudyReport _response) {
                String answerCount = _response.getAnswerCount();
                String fastCorrectRate = _response.getFastCorrectRate();
                String accurateCorrectRate = _response.getAccurateCorrectRate();
                // Empty or null strings fall back: the question count shows "0道", and both rates
                // show "暂无" as plain text without the smaller last character.
                tvContentQuestionNumber.setText(TextUtils.isEmpty(answerCount) ? setString2Format("0道") : setString2Format(answerCount + "道"));
                tvContentAccuracyForecast.setText(TextUtils.isEmpty(accurateCorrectRate) ? "暂无" : setString2Format(accurateCorrectRate + "%"));
                tvContentFastForecast.setText(TextUtils.isEmpty(fastCorrectRate) ? "暂无" : setString2Format(fastCorrectRate + "%"));
                List<Entry> dataList1 = null;
                List<String> datexList = new ArrayList<>();
                List<StudyReport.AccurateCorrectRateTrendBean> accurateCorrectRateTrend = _response.getAccurateCorrectRateTrend();
                // The same null-or-empty rule as the evaluation chart applies here: dataList1
                // stays null, so chart4 is cleared.
                if (accurateCorrectRateTrend != null && accurateCorrectRateTrend.size() > 0) {
                    dataList1 = new ArrayList<>();
                    for (int i = 0; i < accurateCorrectRateTrend.size(); i++) {
                        StudyReport.AccurateCorrectRateTrendBean accurateCorrectRateTrendBean = accurateCorrectRateTrend.get(i);
                        String accuracy = accurateCorrectRateTrendBean.getAccuracy();
                        // Each accuracy string is parsed as a float, so "87.5" plots at 87.5. A
                        // null or non-numeric string makes parseFloat throw.
                        dataList1.add(new Entry(i, Float.parseFloat(accuracy)));
                        datexList.add(accurateCorrectRateTrendBean.getTime());
                    }
                }
                // chart4 is labelled by position through showLineChart1.
                showLineChart1(dataList1, datexList, "", 0xff3cb134, chart4);
                List<Entry> dataList2 = null;
                List<String> datexList2 = new ArrayList<>();

                List<StudyReport.FastCorrectRateTrendBean> fastCorrectRateTrend = _response.getFastCorrectRateTrend();
                if (fastCorrectRateTrend != null && fastCorrectRateTrend.size() > 0) {
                    dataList2 = new ArrayList<>();
                    for (int i = 0; i < fastCorrectRateTrend.size(); i++) {
                        StudyReport.FastCorrectRateTrendBean fastCorrectRateTrendBean = fastCorrectRateTrend.get(i);
                        String accuracy = fastCorrectRateTrendBean.getAccuracy();
                        dataList2.add(new Entry(i, Float.parseFloat(accuracy)));
                        // chart3's labels are positions counting from 1, given as strings, so x=0
                        // is labelled "1".
                        datexList2.add("" + (i + 1));
                    }
                }
                showLineChart(dataList2, datexList2, "", Color.GRAY, chart3);

                List<StudyReport.SeriesBean> series = _response.getSeries();
                List<String> xAxis = _response.getXAxis();
                List<Entry> dataList3 = null;
                List<String> xArr = new ArrayList<>();
                // Both lists must be present and non-empty. Only the first series is charted, and
                // its data list needs at least xAxis.size() values, because the loop reads one
                // value for each x axis entry.
                if (series != null && series.size() > 0 && xAxis != null && xAxis.size() > 0) {
                    dataList3 = new ArrayList<>();
                    if (xAxis.size() != 0) {
                        StudyReport.SeriesBean seriesBean = series.get(0);
                        for (int i = 0; i < xAxis.size(); i++) {
                            Double data = seriesBean.getData().get(i);
                            // The value goes from Double to String to float: 72.5 becomes "72.5"
                            // and then 72.5f.
                            dataList3.add(new Entry(i, Float.parseFloat(data.toString())));
                            xArr.add((i + 1) + "");
                        }
                    }

                }
                // mLineChart is labelled 1, 2, 3..., and the xAxis list only sets how many points
                // are read.
                showLineChart(dataList3, xArr, "", Color.GRAY, mLineChart);
                List<StudyReport.SeriesDataBean> seriesDataBeans = _response.getSeriesData();
                ArrayList<PieEntry> pieEntries = null;
                if (seriesDataBeans != null && seriesDataBeans.size() > 0) {
                    pieEntries = new ArrayList<>();
                    for (StudyReport.SeriesDataBean seriesDataBean : seriesDataBeans) {
                        // getValue() is converted with floatValue(), so a null value throws. The
                        // name becomes the slice label and the legend entry.
                        pieEntries.add(new PieEntry(seriesDataBean.getValue().floatValue(), seriesDataBean.getName()));
                    }
                }
                setPieChartData(pieEntries, mPiechart);
            }

            @Override
            public void onNoData_4(String s, StudyReport _response) {
                // Runs the success path with a freshly constructed report instead of the response,
                // so texts and charts are rebuilt from that empty bean.
                onSuccess(s, new StudyReport());
            }

            @Override
            public void onBackgroundProgramError_2(String s, StudyReport _response) {

            }

            @Override
            public void onFail_0(String s, StudyReport _response) {

            }

            @Override
            public void onIllegalParameter_3(String s, StudyReport _response) {

            }

            @Override
            public void onAuthenticationFailed_1(String s, StudyReport _response) {

            }
        });

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
