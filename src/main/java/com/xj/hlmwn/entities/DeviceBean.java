/*
 * Holds a device's ip, name and sn, all set by the constructor; being Serializable, Java
 * serialization can carry it.
 */
package com.xj.hlmwn.entities;

import java.io.Serializable;

public class DeviceBean implements Serializable {

    public DeviceBean(String ip, String name, String sn) {
        this.ip = ip;
        this.name = name;
        this.sn = sn;
    }

    public String ip;
    public String name;
    public String sn;
}
