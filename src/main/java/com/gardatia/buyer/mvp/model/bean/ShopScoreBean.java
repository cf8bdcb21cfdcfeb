/*
 * Holds a score answer with a StateBean result and a DataBean of score, ps_score, shop_score and
 * good_comment, all as text.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

public class ShopScoreBean implements Serializable {
    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String score;
        private String ps_score;
        /**
         * Text here, while ShopCommentBean.DataBean keeps shop_score as a float. Converting needs
         * Float.parseFloat, which throws NumberFormatException for a non-numeric string and
         * NullPointerException for null.
         */
        private String shop_score;
        /**
         * Also text; nothing here derives it from the other scores.
         */
        private String good_comment;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPs_score() {
            return ps_score;
        }

        public void setPs_score(String ps_score) {
            this.ps_score = ps_score;
        }

        public String getShop_score() {
            return shop_score;
        }

        public void setShop_score(String shop_score) {
            this.shop_score = shop_score;
        }

        public String getGood_comment() {
            return good_comment;
        }

        public void setGood_comment(String good_comment) {
            this.good_comment = good_comment;
        }
    }
}
