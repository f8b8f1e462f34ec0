/*
 * Wraps the LoggedInUser passed at construction and hands back the same reference; there is no
 * setter.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.LoggedInUser;

/**
 * 用户登陆数据返回结构
 */
public class LoggedInUserView {

    private static final long serialVersionUID = 1L;
    private LoggedInUser user;

    public LoggedInUserView(LoggedInUser user) {
        this.user = user;
    }

    public LoggedInUser getUser() {
        return user;
    }
}
