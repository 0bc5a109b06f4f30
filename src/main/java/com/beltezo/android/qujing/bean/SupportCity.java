/*
 * Describes one city record: names, a code, coordinates and a set of int flags, with the amap*
 * fields carrying a second set of names and codes. Every field is public and also has a getter and
 * setter that read or write it directly with no checks, so both routes always see the same value.
 * It does not implement Serializable.
 */
package com.beltezo.android.qujing.bean;

public class SupportCity {
    public String cityName;

    public String enCityName;

    /**
     * Kept as a String, so leading zeros and non-digit characters survive as given.
     */
    public String cityCode;

    /**
     * Latitude and longitude default to 0.0 when unset, which the class cannot tell apart from a
     * real zero coordinate.
     */
    public double latitude;

    public double longitude;

    /**
     * Int rather than boolean; the class gives its values no meaning, so callers decide which
     * numbers count as hot.
     */
    public int isHotCity;

    public String shortName;

    public String amapProvince;

    /**
     * Unlike cityCode, the amap* codes are ints, so the two code systems cannot be compared
     * without converting one of them.
     */
    public int amapProvinceCode;

    public String amapCityName;

    public int amapCityCode;

    public int amapTel;

    public String amapDistrictName;

    /**
     * The support* flags are ints like isHotCity; nothing here limits them to 0 and 1.
     */
    public int supportCustomBus;

    public int supportDynamic;

    public int supportActivity;

    public int supportBus;

    public int supportCharter;

    public int supportFerry;

    /**
     * These accessors are plain pass-throughs to the public fields, so a value set through either
     * route is read back at once through the other.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getEnCityName() {
        return enCityName;
    }

    public void setEnCityName(String enCityName) {
        this.enCityName = enCityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getIsHotCity() {
        return isHotCity;
    }

    public void setIsHotCity(int isHotCity) {
        this.isHotCity = isHotCity;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAmapProvince() {
        return amapProvince;
    }

    public void setAmapProvince(String amapProvince) {
        this.amapProvince = amapProvince;
    }

    public int getAmapProvinceCode() {
        return amapProvinceCode;
    }

    public void setAmapProvinceCode(int amapProvinceCode) {
        this.amapProvinceCode = amapProvinceCode;
    }

    public String getAmapCityName() {
        return amapCityName;
    }

    public void setAmapCityName(String amapCityName) {
        this.amapCityName = amapCityName;
    }

    public int getAmapCityCode() {
        return amapCityCode;
    }

    public void setAmapCityCode(int amapCityCode) {
        this.amapCityCode = amapCityCode;
    }

    public int getAmapTel() {
        return amapTel;
    }

    public void setAmapTel(int amapTel) {
        this.amapTel = amapTel;
    }

    public String getAmapDistrictName() {
        return amapDistrictName;
    }

    public void setAmapDistrictName(String amapDistrictName) {
        this.amapDistrictName = amapDistrictName;
    }

    public int getSupportCustomBus() {
        return supportCustomBus;
    }

    public void setSupportCustomBus(int supportCustomBus) {
        this.supportCustomBus = supportCustomBus;
    }

    public int getSupportDynamic() {
        return supportDynamic;
    }

    public void setSupportDynamic(int supportDynamic) {
        this.supportDynamic = supportDynamic;
    }

    public int getSupportActivity() {
        return supportActivity;
    }

    public void setSupportActivity(int supportActivity) {
        this.supportActivity = supportActivity;
    }

    public int getSupportBus() {
        return supportBus;
    }

    public void setSupportBus(int supportBus) {
        this.supportBus = supportBus;
    }

    public int getSupportCharter() {
        return supportCharter;
    }

    public void setSupportCharter(int supportCharter) {
        this.supportCharter = supportCharter;
    }

    public int getSupportFerry() {
        return supportFerry;
    }

    public void setSupportFerry(int supportFerry) {
        this.supportFerry = supportFerry;
    }
}
