/*
 * Plain holder of hours, minutes and seconds, each a separate int with its own getter and setter;
 * nothing here keeps them in range.
 */
package com.braredor.photo.photorestoration.bean;

/**
 * Remaining time of a countdown.
 */
public class DateTimeModel {
    private int hour;
    private int min;
    private int second;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
