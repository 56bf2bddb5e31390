package com.dtk.lib_base.entity;

/**
 * EventBus event: the login state has changed (posted by LoginActivity).
 */
public class LoginPoster {
}
