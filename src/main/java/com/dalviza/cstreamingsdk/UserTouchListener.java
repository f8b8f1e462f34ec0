/*
 * Callback contract for touch reports: event is one of the four codes below, and width and height
 * give the surface size the positions refer to.
 */
package com.dalviza.cstreamingsdk;

import com.dalviza.cstreamingsdk.control.Position;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface UserTouchListener {
    int DOWN = 0;
    int UP = 1;
    int MOVE = 2;
    int CANCEL = 3;
    @Retention(RetentionPolicy.SOURCE)
    @interface TouchEvent{}

    void onUserTouch(int width, int height, @TouchEvent int event, List<Position> touchEventList);
}
