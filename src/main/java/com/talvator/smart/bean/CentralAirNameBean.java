/*
 * Holds one central air's uuid with its fetched indoor unit names and a default name; each setter
 * returns the same bean, so it can be built in one chained expression.
 */
package com.talvator.smart.bean;

import java.util.List;

/**
 * The indoor unit names fetched for one central air, cached app-wide.
 */
public class CentralAirNameBean {
    private String uuid;
    /**
     * The list is kept as given, not copied.
     */
    private List<String> nameList;
    private String defaultName;

    public String getUuid() {
        return uuid;
    }

    public CentralAirNameBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public CentralAirNameBean setNameList(List<String> nameList) {
        this.nameList = nameList;
        return this;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public CentralAirNameBean setDefaultName(String defaultName) {
        this.defaultName = defaultName;
        return this;
    }
}
