/*
 * Every field starts at zero and changes only through its setter; the month step total can be set
 * but has no getter here.
 */
package com.pridalia.smart.ui.bean;

/**
 * Today's health totals and the month's step figures, cached in preferences. time is when they
 * were read (epoch ms); distance is in metres.
 */
public class StepData {
    /**
     * Stays zero until setTime is called.
     */
    private long time;
    private int totalSteps;
    private double totalCalories;
    private double totalDistance;
    /**
     * Month figures sit beside today's totals and are set separately from them.
     */
    private int montTotalSteps;
    private int avgMonSteps;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public double getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setMontTotalSteps(int montTotalSteps) {
        this.montTotalSteps = montTotalSteps;
    }

    public int getAvgMonSteps() {
        return avgMonSteps;
    }

    public void setAvgMonSteps(int avgMonSteps) {
        this.avgMonSteps = avgMonSteps;
    }
}
