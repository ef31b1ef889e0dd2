package com.yy.only.ad.model;

/**
 * A lock-screen course page.
 */
public class CourseModel extends AdModel {
}
