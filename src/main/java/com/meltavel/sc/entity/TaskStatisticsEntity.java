/*
 * Holds ticket statistics for a period: the doneTicketNum, addTicketNum, disTicketNum and
 * acceptTicketNum counts, a star rating, accept and finish rates kept as strings, and start and
 * end time strings. All state is private and reached only through getters and setters.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class TaskStatisticsEntity implements Serializable {
    private int doneTicketNum;
    private int addTicketNum;
    private int disTicketNum;
    private int acceptTicketNum;
    /**
     * Capitalized field; its accessors are getStarNum and setStarNum.
     */
    private float StarNum;
    /**
     * The rates are stored as text, so whatever format the setter is given is returned unchanged
     * by the getter.
     */
    private String acceptprobabiliy;

    public String getAcceptprobabiliy() {
        return acceptprobabiliy;
    }

    public void setAcceptprobabiliy(String acceptprobabiliy) {
        this.acceptprobabiliy = acceptprobabiliy;
    }

    public String getFinishprobabiliy() {
        return finishprobabiliy;
    }

    public void setFinishprobabiliy(String finishprobabiliy) {
        this.finishprobabiliy = finishprobabiliy;
    }

    private String finishprobabiliy;


    public float getStarNum() {
        return StarNum;
    }

    public void setStarNum(float starNum) {
        StarNum = starNum;
    }


    public int getAddTicketNum() {
        return addTicketNum;
    }

    public void setAddTicketNum(int addTicketNum) {
        this.addTicketNum = addTicketNum;
    }

    public int getDisTicketNum() {
        return disTicketNum;
    }

    public void setDisTicketNum(int disTicketNum) {
        this.disTicketNum = disTicketNum;
    }

    public int getAcceptTicketNum() {
        return acceptTicketNum;
    }

    public void setAcceptTicketNum(int acceptTicketNum) {
        this.acceptTicketNum = acceptTicketNum;
    }

    public int getDoneTicketNum() {
        return doneTicketNum;
    }

    public void setDoneTicketNum(int doneTicketNum) {
        this.doneTicketNum = doneTicketNum;
    }

    /**
     * The only constructor. Declaring it removes Java's default one, so every instance needs a
     * star number, while the ticket counts start at 0 and the strings at null.
     */
    public TaskStatisticsEntity(float starNum) {
        StarNum = starNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String startTime;
    private String endTime;

}
