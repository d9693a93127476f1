/*
 * Holds the pan-tilt motor position as step counts beside the common answer fields, with plain
 * getters and setters and no checks.
 */
package com.belvirex.androidmysdk.setting.bean.live.ptz;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * PTZ position: current and maximum motor steps on each axis, and the last direction.
 */
public class GetPtzStateResp extends PublicMqttRespBean {
    /**
     * A current step is read against the matching maximum: x_cur_step 150 with x_max_steps 300
     * puts the x axis at half its travel. Nothing here keeps a current step within 0 to its
     * maximum.
     */
    public int x_cur_step;
    public int y_cur_step;
    public int x_max_steps;
    public int y_max_steps;
    /**
     * direct stays 0 until set.
     */
    public int direct;

    public int getX_cur_step() {
        return x_cur_step;
    }

    public void setX_cur_step(int x_cur_step) {
        this.x_cur_step = x_cur_step;
    }

    public int getY_cur_step() {
        return y_cur_step;
    }

    public void setY_cur_step(int y_cur_step) {
        this.y_cur_step = y_cur_step;
    }

    public int getX_max_steps() {
        return x_max_steps;
    }

    public void setX_max_steps(int x_max_steps) {
        this.x_max_steps = x_max_steps;
    }

    public int getY_max_steps() {
        return y_max_steps;
    }

    public void setY_max_steps(int y_max_steps) {
        this.y_max_steps = y_max_steps;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }
}
