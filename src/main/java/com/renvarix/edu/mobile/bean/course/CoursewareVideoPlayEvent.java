/*
 * Carries one list position, which is 0 until setPosition is called; the subscriber picks the item
 * at that index.
 */
package com.renvarix.edu.mobile.bean.course;

/**
 * EventBus event: play the courseware at position of the catalogue list.
 */
public class CoursewareVideoPlayEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
