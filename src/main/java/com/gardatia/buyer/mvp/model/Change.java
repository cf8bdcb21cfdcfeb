/*
 * Serializable holder with only a state field, a StateBean that its accessors store and return by
 * reference.
 */
package com.gardatia.buyer.mvp.model;

import com.gardatia.buyer.mvp.model.bean.StateBean;
import java.io.Serializable;

public class Change implements Serializable {
    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }
}
