package com.renvarix.edu.mobile.bean.course;

/**
 * EventBus event: the user signed in to a class, so course data is reloaded.
 */
public class SignEvent {
}
