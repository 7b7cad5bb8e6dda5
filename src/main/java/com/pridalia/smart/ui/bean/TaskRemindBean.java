package com.pridalia.smart.ui.bean;

/**
 * A task reminder as stored in preferences. date is "MM/dd/yyyy" and time "H:m" (hour and minute
 * not zero-padded), the form TaskReminderReceiver matches.
 */
public class TaskRemindBean {
    private String title;
    private String content;
    private String date;
    private String time;

    public TaskRemindBean(String title, String content, String date, String time) {
        this.title = title;
        this.content = content;
        this.date = date;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
