/*
 * Not Serializable, unlike the reply holders here; the price is kept as text and only turned into
 * a number when getAllPrice runs.
 */
package com.gardatia.buyer.mvp.model.bean;

/**
 * One cart line: product id, name, unit price and quantity.
 */
public class BottomSheetBean {
    private int id;
    /**
     * int count defaults to 0, which makes getAllPrice return 0 for any parseable price.
     */
    private int count;
    private String goodname;
    private String goodprice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getGoodprice() {
        return goodprice;
    }

    public void setGoodprice(String goodprice) {
        this.goodprice = goodprice;
    }

    /**
     * Unit price times quantity.
     */
    public float getAllPrice() {
        // Float.parseFloat throws NullPointerException when goodprice is null and
        // NumberFormatException on non-numeric text; e.g. count 3 and goodprice "2.5" give 7.5f.
        return count * Float.parseFloat(goodprice);
    }
}
