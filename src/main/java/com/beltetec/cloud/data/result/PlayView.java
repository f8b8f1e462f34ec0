/*
 * Wraps one JoinRoom value given at construction and returns it unchanged; there is no setter to
 * replace it.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.JoinRoom;

/**
 * 云游信号返回类
 */
public class PlayView {
    private static final long serialVersionUID = 1L;
    private JoinRoom joinRoom;

    public PlayView(JoinRoom joinRoom) {
        this.joinRoom = joinRoom;
    }

    public JoinRoom getJoinRoom() {
        return joinRoom;
    }
}
