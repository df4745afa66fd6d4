package com.meltavel.sc.basenetworkframe.bean;

import java.io.Serializable;

/**
 * A picked item (area, company, position ...) handed between screens: its id, its name and the
 * source of the data it came from.
 */
public class BaseTempBean implements Serializable {
    public String id;
    public String name;
    public String dataSource;

    public BaseTempBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
