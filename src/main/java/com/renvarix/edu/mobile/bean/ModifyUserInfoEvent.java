package com.renvarix.edu.mobile.bean;

/**
 * EventBus event: the cached user info (pref "userInfo") has changed, so screens showing it reload
 * it.
 */
public class ModifyUserInfoEvent {
}
