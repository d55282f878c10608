package com.briverex.ticker.api.result;

/**
 * The device an account uses, sent with UserApi.bindDevice.
 */
public class DeviceInfo {
    public String oaid;
    public String channel;
    public String os;
    public String mac;
    public String androidId;
    public String model;
    public String manufacturer;
    public String product;
    public String device;
    public int width;
    public int height;
}
