/*
 * Read-only model for the study-report screen, filled from JSON. It holds the answer count and two
 * correct rates as strings, one trend list per drill type, line-chart data as x-axis labels plus
 * series, and pie-slice data. Each SeriesBean's data list is read against xAxis by index.
 */
package com.tellelin.eduplus.beans;

import java.util.List;

/**
 * 学习报告概览: 答题数、正确率及其走势、作业正确率曲线和饼图数据。
 */
public class StudyReport {
    /**
     * These values are strings as received, so numeric use needs parsing.
     */
    private String answerCount;
    private String fastCorrectRate;
    private String accurateCorrectRate;
    private List<AccurateCorrectRateTrendBean> accurateCorrectRateTrend;
    private List<FastCorrectRateTrendBean> fastCorrectRateTrend;
    /**
     * The i-th label names the i-th value of every SeriesBean.data list.
     */
    private List<String> xAxis;
    private List<SeriesBean> series;
    /**
     * Slices for the pie chart, kept apart from the line-chart series.
     */
    private List<SeriesDataBean> seriesData;

    public String getAnswerCount() {
        return answerCount;
    }

    public String getFastCorrectRate() {
        return fastCorrectRate;
    }

    public String getAccurateCorrectRate() {
        return accurateCorrectRate;
    }

    public List<AccurateCorrectRateTrendBean> getAccurateCorrectRateTrend() {
        return accurateCorrectRateTrend;
    }

    public List<FastCorrectRateTrendBean> getFastCorrectRateTrend() {
        return fastCorrectRateTrend;
    }

    public List<String> getXAxis() {
        return xAxis;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    public List<SeriesDataBean> getSeriesData() {
        return seriesData;
    }

    /**
     * 精准练习正确率的一个点。
     */
    public static class AccurateCorrectRateTrendBean {
        /**
         * Each point pairs an accuracy with a time label, both strings.
         */
        private String accuracy;
        private String time;

        public String getAccuracy() {
            return accuracy;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * 快速练习正确率的一个点。
     */
    public static class FastCorrectRateTrendBean {
        /**
         * Carries only an accuracy and no time, unlike the accurate-drill points.
         */
        private String accuracy;

        public String getAccuracy() {
            return accuracy;
        }
    }

    /**
     * 一条曲线, 每个 xAxis 项一个值。
     */
    public static class SeriesBean {
        /**
         * Boxed Doubles, so an element can be null where a plain double could not.
         */
        private List<Double> data;

        public List<Double> getData() {
            return data;
        }
    }

    /**
     * 饼图的一块。
     */
    public static class SeriesDataBean {
        private String name;
        /**
         * Boxed, so it is null when the slice has no value.
         */
        private Double value;

        public String getName() {
            return name;
        }

        public Double getValue() {
            return value;
        }
    }
}
