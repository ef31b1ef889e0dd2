/*
 * Gson-read black list entry; order's sign decides system versus app entry, and scenes list each
 * version's steps.
 */
package com.yy.only.guide;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone system (order > 0, matched by device) or another app (order <= 0, e.g. a security app) whose
 * settings can stop the lock screen, with the steps that allow it.
 */
public class BlackListEntity {

    /**
     * Positive for a phone system entry, zero or below for another app.
     */
    private int order;

    private String packageName;

    private String appName;

    private String device;

    /**
     * Filled by Gson; the controller takes the first scene as mCurrentScene.
     */
    ArrayList<Scene> scenes;

    /** The name the phone shows for the package; the list's name when it is not installed. */
    public String mRealAppName;

    /**
     * Set by the controller to the first scene, or left null when there is none.
     */
    public Scene mCurrentScene;

    public int getOrder() {
        return order;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDevice() {
        return device;
    }

    /** The steps for one system version, named by its keys. */
    public static class Scene {

        private String keys;

        private ArrayList<Step> steps;

        public List<Step> getSteps() {
            return steps;
        }

        public String getKeys() {
            return keys;
        }
    }
}
