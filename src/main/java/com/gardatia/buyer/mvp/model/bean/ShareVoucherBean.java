/*
 * Carries only a result whose nested State holds both code and msg as Strings.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class ShareVoucherBean implements Serializable {
    private State state;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * A distinct type from PsVoucherBean.State and ReceivePsBean.State despite the same fields.
     * Unlike StateBean, its code is text, so it is compared with equals.
     */
    public static class State implements Serializable {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
