/*
 * Serializable material with name, price and cost; the constructor sets name and price and leaves
 * cost at zero.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class MaterialEntity implements Serializable {

    public String name;
    public double price = 0.0;
    public double cost;

    public MaterialEntity(String name, double price) {
        this.name = name;
        this.price = price;
    }
}
