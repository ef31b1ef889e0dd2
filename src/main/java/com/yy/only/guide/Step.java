/*
 * Holds one setting step: a title and summary with accessors, an action code that is only read,
 * and package-visible fields for the screen to open and its guide, given either as an image or as
 * a list of text lines.
 */
package com.yy.only.guide;

import java.util.ArrayList;

/**
 * One setting the user makes: the screen that opens (intentAction) and the guide over it, an image or lines.
 */
public class Step {

    private String title;

    private String summary;

    private int action;

    String intentAction;

    String guideImage;

    ArrayList<String> guides;

    public int getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
