/*
 * Serializable holder of four counts for tasks, notes, journeys and conferences, each kept as a
 * string with its own getter and setter.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class ItemsCountData implements Serializable {
    /**
     * The counts are strings, not numbers, and default to an empty string, so a caller must parse
     * them and handle the empty case before doing arithmetic: an unset taskCount gives "" rather
     * than "0".
     */
    private String taskCount = "";
    private String noteCount = "";
    private String journeyCount = "";
    private String conferenceCount = "";

    public String getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public String getJourneyCount() {
        return journeyCount;
    }

    public void setJourneyCount(String journeyCount) {
        this.journeyCount = journeyCount;
    }

    public String getConferenceCount() {
        return conferenceCount;
    }

    public void setConferenceCount(String conferenceCount) {
        this.conferenceCount = conferenceCount;
    }
}
