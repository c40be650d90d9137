/*
 * Request body of the dashboard call; with no getters, Gson serialises these private fields by
 * reflection, naming the JSON keys after them.
 */
package com.zenvetec.rolexR777.model;

public class Basic_SendData {
    private final String mobile, token, subdomain, type, deviceid;

    public Basic_SendData(String mobile, String token, String subdomain, String type, String deviceid) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.type = type;
        this.deviceid = deviceid;
    }
}
