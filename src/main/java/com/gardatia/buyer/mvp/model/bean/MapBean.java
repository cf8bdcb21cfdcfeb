package com.gardatia.buyer.mvp.model.bean;

import java.io.Serializable;

/**
 * A location handed over through ICurrentPosition.sendMapBean.
 */
public class MapBean implements Serializable {
}
