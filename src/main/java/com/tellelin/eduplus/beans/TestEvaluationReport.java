/*
 * This term's exam results, one entry per exam, each with a score and the total possible score.
 */
package com.tellelin.eduplus.beans;

import java.util.List;

/**
 * 本学期考试测评的统计。
 */
public class TestEvaluationReport {
    private List<StudentExamStatisticsThisTurmBean> studentExamStatisticsThisTurm;

    public List<StudentExamStatisticsThisTurmBean> getStudentExamStatisticsThisTurm() {
        return studentExamStatisticsThisTurm;
    }

    /**
     * 一次考试的得分与总分。
     */
    public static class StudentExamStatisticsThisTurmBean {
        /**
         * The int fields start at 0, so a ratio of score to totalScore needs a zero check on
         * totalScore.
         */
        private int score;
        private int totalScore;

        public int getScore() {
            return score;
        }

        public int getTotalScore() {
            return totalScore;
        }
    }
}
