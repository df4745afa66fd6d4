/*
 * Represents one trie node: its character, a map from next character to child node, and the beans
 * whose geohash ends exactly here. A flag marks whether any beans were stored. The flag and the
 * list start unset and are filled together by addData.
 */
package com.meltavel.sc.componentservice.utils.geohash;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Geohash前缀树子节点
 */

public class GeoHashTrieNode implements Serializable {

    public Character val;
    // 子节点的Map，键为当前字符，值为该字符对应子节点
    public Map<Character, GeoHashTrieNode> childNode = new HashMap<>();
    // 是否是数据节点，为true时说明该节点对应dataList保存具体数据
    public boolean data;
    /**
     * Created on the first addData, so it stays null on nodes that only lie on the path to deeper
     * data.
     */
    public List<GeoHashBean> dataList;

    public GeoHashTrieNode(Character ch) {
        val = ch;
        this.data = false;
    }

    public void addData(GeoHashBean bean) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(bean);
        if (!this.data) {
            this.data = true;
        }
    }

    public Map<Character, GeoHashTrieNode> getChildNode() {
        return childNode;
    }

    public List<GeoHashBean> getDataList() {
        return dataList;
    }

    public Character getVal() {
        return val;
    }

    public boolean isData() {
        return data;
    }

    public void setChildNode(Map<Character, GeoHashTrieNode> childNode) {
        this.childNode = childNode;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setDataList(List<GeoHashBean> dataList) {
        this.dataList = dataList;
    }

    public void setVal(Character val) {
        this.val = val;
    }

    /**
     * Still gets an empty child map from the field initializer, while val stays null and data
     * stays false.
     */
    public GeoHashTrieNode() {}

}
