/*
 * Indexes GeoHashBean objects in a character trie keyed by their geohash strings, so every bean
 * whose geohash begins with a given prefix can be fetched. add walks or creates one node per
 * character and attaches the bean to the last node. startsWith walks the prefix, then collectBeans
 * gathers data from that node and all its descendants depth-first.
 */
package com.meltavel.sc.componentservice.utils.geohash;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Geohash前缀树，根据Geohash地址找出对应数据
 */
public class GeoHashTrie implements Serializable {

    public GeoHashTrieNode root;
    public GeoHashTrie() {
        root = new GeoHashTrieNode(' ');
    }
    // 找出当前节点所有数据
    public final void collectBeans(GeoHashTrieNode node, List<GeoHashBean> beans) {
        if (node.isData()) {
            beans.addAll(node.getDataList());
        }
        if (node.getChildNode() == null || node.getChildNode().size() == 0) {
            return;
        }
        for (GeoHashTrieNode child : node.getChildNode().values()) {
            collectBeans(child, beans);
        }
    }

    public void add(GeoHashBean bean) {
        GeoHashTrieNode current = root;
        for (int i = 0; i < bean.getGeoHash().length(); i++) {
            char ch = bean.getGeoHash().charAt(i);
            if (current.getChildNode().get(ch) == null) {
                GeoHashTrieNode newNode = new GeoHashTrieNode(ch);
                current.getChildNode().put(ch, newNode);
            }
            current = current.getChildNode().get(ch);
        }
        // An empty geohash leaves current at the root, so the bean lands there and matches every
        // prefix; beans with equal geohashes share this node's list, and adding the same bean
        // twice stores it twice.
        current.addData(bean);
    }

    public GeoHashTrieNode getRoot() {
        return root;
    }

    // 返回前缀等于Geohash的数据
    public List<GeoHashBean> startsWith(String word) {
        GeoHashTrieNode current = root;
        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            if (current.getChildNode().get(ch) == null) {
                return new ArrayList<>();
            }
            current = current.getChildNode().get(ch);
        }
        List<GeoHashBean> beans = new ArrayList<>();
        // Includes beans stored exactly at the prefix node; an empty prefix returns everything,
        // and sibling order follows HashMap iteration, so it is unspecified.
        collectBeans(current, beans);
        return beans;
    }

    public GeoHashTrie(GeoHashTrieNode root) {
        this.root = root;
    }

}
