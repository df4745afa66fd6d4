/*
 * Holds one grade with its id, name and process_count, read-only through getters; the ints are 0
 * until filled.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

public class AlarmPlanGradeListBean {
    private int grade_id;
    private String grade_name;
    private int process_count;

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public int getProcess_count() {
        return process_count;
    }
}
