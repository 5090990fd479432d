/*
 * Carries one tab index, which the sender sets with setIndex and the subscriber reads. The index
 * is 0 until it is set.
 */
package com.renvarix.edu.mobile.bean;

/**
 * EventBus event asking the main screen to switch to the tab at index.
 */
public class SomeTabEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
