/*
 * Holds a comment list answer with a StateBean result and one entry per comment, made of nickname,
 * headsmall, shop_content, a float shop_score and creation time.
 */
package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCommentBean implements Serializable {
    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String nickname;
        private String headsmall;
        /**
         * Underscored field names are part of the class's serialized form, so renaming one changes
         * what Java serialization writes and reads.
         */
        private String shop_content;
        /**
         * A float, unlike ShopScoreBean's text shop_score, so it can be used as a number directly;
         * unset, it reads 0.0f.
         */
        private float shop_score;
        private String createtime;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadsmall() {
            return headsmall;
        }

        public void setHeadsmall(String headsmall) {
            this.headsmall = headsmall;
        }

        public String getShop_content() {
            return shop_content;
        }

        public void setShop_content(String shop_content) {
            this.shop_content = shop_content;
        }

        public float getShop_score() {
            return shop_score;
        }

        public void setShop_score(float shop_score) {
            this.shop_score = shop_score;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
