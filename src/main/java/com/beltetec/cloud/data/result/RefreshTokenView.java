package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.LoggedInUser;

/**
 * Class exposing authenticated user details to the UI.
 */
public class RefreshTokenView {

    /**
     * No Serializable interface is implemented here, so this field takes no part in serialization.
     */
    private static final long serialVersionUID = 1L;

    private LoggedInUser user;

    /**
     * The user is stored as given, with no null check.
     */
    public RefreshTokenView(LoggedInUser user) {
        this.user = user;
    }

    public LoggedInUser getUser() {
        return user;
    }
}
