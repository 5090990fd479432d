package com.renvarix.edu.mobile.bean.logreg;

/**
 * EventBus event: the user logged in or out; subscribers re-read the token.
 */
public class LoginStatusEvent {
}
