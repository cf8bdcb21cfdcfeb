/*
 * Carries only a StateBean result code and message, with no payload; state stays null until set.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class RegisterBean implements Serializable {
    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }
}
