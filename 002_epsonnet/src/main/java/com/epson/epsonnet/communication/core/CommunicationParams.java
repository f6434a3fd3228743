package com.epson.epsonnet.communication.core;

/**
 * PARAMETERS OF A REQUEST TO A DEVICE: ADDRESS, COMMUNITY, TIMEOUT, RETRY AND CACHE USE
 *
 */
public class CommunicationParams {
    /**
     * Address type of the device: 0, 1 or 2 (0 is IPv4).
     */
    private int deviceType;

    /**
     * "ip" or "ip,hrDeviceIndex". Only the part before the first comma is used to open the
     * channel; the whole string is the cache key.
     */
    private String deviceName;

    /**
     * hrDeviceIndex of the printer on the device, at least 1.
     */
    private int hrDeviceIndex;

    private String community;

    /**
     * Timeout of one request in milliseconds. Values out of range are replaced by the default.
     */
    private long timeOut;

    private int retry;

    /**
     * When true, informations are first read from the cache.
     */
    private boolean cache;

    private long cacheValidityTime;

    private String modelName;

    /**
     * CONSTRUCTOR
     */
    public CommunicationParams() {
    }

    /**
     * COPY CONSTRUCTOR
     *
     * @param _copy parameters whose values are copied
     */
    public CommunicationParams(CommunicationParams _copy) {
        this.deviceType = _copy.deviceType;
        this.deviceName = _copy.deviceName;
        this.hrDeviceIndex = _copy.hrDeviceIndex;
        this.community = _copy.community;
        this.timeOut = _copy.timeOut;
        this.retry = _copy.retry;
        this.cache = _copy.cache;
        this.cacheValidityTime = _copy.cacheValidityTime;
        this.modelName = _copy.modelName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getHrDeviceIndex() {
        return hrDeviceIndex;
    }

    public void setHrDeviceIndex(int hrDeviceIndex) {
        this.hrDeviceIndex = hrDeviceIndex;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public long getCacheValidityTime() {
        return cacheValidityTime;
    }

    public void setCacheValidityTime(long cacheValidityTime) {
        this.cacheValidityTime = cacheValidityTime;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
