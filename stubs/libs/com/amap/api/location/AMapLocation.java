// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation): one location fix.
package com.amap.api.location;

import android.location.Location;

/**
 * Keeps only five address strings, which stay null until set; the SDK class also carries an error
 * code and more fields.
 */
public class AMapLocation extends Location {

    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
