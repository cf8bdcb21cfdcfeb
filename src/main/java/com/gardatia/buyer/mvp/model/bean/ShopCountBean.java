/*
 * Holds a counts answer made of a StateBean result and a DataBean with ten int counters, value1 to
 * value10, each with its own getter and setter.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a counter changes it, and copies serialized earlier then fail to load.
 */
public class ShopCountBean implements Serializable {
    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Null until setData is called, independent of state, so check it before reading any counter.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The counters' names carry no meaning, so which count each one holds is fixed only by the
     * code that fills and reads them, and both sides must keep the same positions.
     */
    public static class DataBean implements Serializable {
        /**
         * Int fields default to 0, so a counter never set cannot be told apart from a real count
         * of zero.
         */
        private int value1;
        private int value2;
        private int value3;
        private int value4;
        private int value5;
        private int value6;
        private int value7;
        private int value8;
        private int value9;
        /**
         * There is no array or loop here, so an eleventh counter needs its own field plus a getter
         * and setter.
         */
        private int value10;

        public int getValue1() {
            return value1;
        }

        public void setValue1(int value1) {
            this.value1 = value1;
        }

        public int getValue2() {
            return value2;
        }

        public void setValue2(int value2) {
            this.value2 = value2;
        }

        public int getValue3() {
            return value3;
        }

        public void setValue3(int value3) {
            this.value3 = value3;
        }

        public int getValue4() {
            return value4;
        }

        public void setValue4(int value4) {
            this.value4 = value4;
        }

        public int getValue5() {
            return value5;
        }

        public void setValue5(int value5) {
            this.value5 = value5;
        }

        public int getValue6() {
            return value6;
        }

        public void setValue6(int value6) {
            this.value6 = value6;
        }

        public int getValue7() {
            return value7;
        }

        public void setValue7(int value7) {
            this.value7 = value7;
        }

        public int getValue8() {
            return value8;
        }

        public void setValue8(int value8) {
            this.value8 = value8;
        }

        public int getValue9() {
            return value9;
        }

        public void setValue9(int value9) {
            this.value9 = value9;
        }

        public int getValue10() {
            return value10;
        }

        public void setValue10(int value10) {
            this.value10 = value10;
        }
    }
}
