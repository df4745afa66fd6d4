/*
 * Finds the name of the stored place closest to a given coordinate. nearbyPlace parses each
 * position string into a GeoHashBean with a 9-character geohash and loads them into a trie. It
 * then gathers candidates whose geohash starts with the point's cell or one of its neighbouring
 * cells, changing the prefix length according to how many are found. nearestPlaceName then picks
 * the candidate with the smallest great-circle distance from getDistance.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import com.meltavel.sc.componentservice.utils.geohash.GeoHashBean;
import com.meltavel.sc.componentservice.utils.geohash.GeoHashTrie;
import com.meltavel.sc.componentservice.utils.geohash.GeoHashTrieNode;
import com.meltavel.sc.componentservice.utils.geohash.GeoHashUtil;
import com.meltavel.sc.componentservice.utils.geohash.LocalPositionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：利用字典树 获取附近的地点
 */
public class NearbyPlaceUtils {

    /**
     * Threshold in nearbyPlace: with at least this many candidates at 8 characters, the search
     * tightens to 9.
     */
    public static int minPlaceCount = 3;  //附近地点数量

    /**
     * Equatorial radius in kilometres; getDistance multiplies the central angle by it and then
     * converts to metres.
     */
    public static double earthRadiusKm = 6378.137;  //地球半径(km)


    /**
     * 计算最近距离的地点
     */
    public final String nearestPlaceName(List<GeoHashBean> matchBeanList, double latitude, double longitude) {
        // Empty input yields null, which nearbyPlace turns into an empty string; a single
        // candidate is returned without computing any distance.
        if (matchBeanList.size() == 0) return null;
        if (matchBeanList.size() == 1) return matchBeanList.get(0).getPositionName();

        GeoHashBean nearestBean = matchBeanList.get(0);
        double nearestBeanDistance = getDistance(latitude, longitude, nearestBean.getLat(), nearestBean.getLng());
        for (int i = 1; i < matchBeanList.size(); i++) {
            GeoHashBean tempBean = matchBeanList.get(i);
            double tempBeanDistance = getDistance(latitude, longitude, tempBean.getLat(), tempBean.getLng());
            // Strict less-than keeps the earlier bean when two are equally far.
            if (tempBeanDistance < nearestBeanDistance) {
                nearestBean = tempBean;
                nearestBeanDistance = tempBeanDistance;
            }
        }

        return nearestBean.getPositionName();
    }

    /**
     * 计算两个经纬度点的实际距离
     *
     * @param lat1 点1的纬度
     * @param lng1 点1的经度
     * @param lat2 点2的纬度
     * @param lng2 点2的经度
     * @return 距离(m)
     */
    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLatA = toRadians(lat1);
        double radLatB = toRadians(lat2);
        double a = radLatA - radLatB;
        double b = toRadians(lng1) - toRadians(lng2);
        // Haversine formula giving the central angle in radians. Example: two equator points one
        // degree of longitude apart give about 0.017453 rad, times 6378.137 is about 111.3195 km,
        // so 111319.5 m.
        double result = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLatA) * Math.cos(radLatB) * Math.pow(Math.sin(b / 2), 2)));
        // Rounds the kilometre value to four decimals, a 0.1 m resolution, before multiplying by
        // 1000 to get metres.
        result = Math.round(result * earthRadiusKm * 10000) / 10000.0 * 1000.0;
        return result;
    }


    public final double toRadians(double degree) {
        return degree * Math.PI / 180.0;
    }


    /**
     * @param latitude         纬度值
     * @param longitude        经度
     * @return 最近的地点名称
     */
    public String nearbyPlace(List<LocalPositionBean> positionBeanList, double latitude, double longitude) {

        GeoHashTrieNode root = buildTrieRoot(positionBeanList);
        // A root with no children means no place was added, so an empty string is returned without
        // searching.
        if (root.getChildNode().size() == 0) return "";

        GeoHashTrie trie = new GeoHashTrie(root);
        List<GeoHashBean> matchBeanList = collectPlaces(latitude, longitude, 8, trie);
        // In a dense area it retries with 9 characters (smaller cells) but keeps the 8-character
        // result if that finds nothing. With 1 or 2 candidates the 8-character list is used as is.
        // With none, prefixes of 7, 6 and 5 are tried in turn until something matches.
        if (matchBeanList.size() >= minPlaceCount) {
            List<GeoHashBean> matchBeanList2 = collectPlaces(latitude, longitude, 9, trie);
            if (matchBeanList2.size() > 0) {
                matchBeanList = matchBeanList2;
            }
        } else if (matchBeanList.size() == 0) {
            int geoHashLength = 7;
            while (matchBeanList.size() == 0 && geoHashLength >= 5) {
                matchBeanList = collectPlaces(latitude, longitude, geoHashLength, trie);
                geoHashLength--;
            }
        }

        String placeName = nearestPlaceName(matchBeanList, latitude, longitude);
        return placeName != null ? placeName : "";
    }


    /**
     * 搜集地点
     */
    public final List<GeoHashBean> collectPlaces(double latitude, double longitude, int length, GeoHashTrie trie) {
        List<GeoHashBean> matchBeanList = new ArrayList<>();
        final String geoHash = GeoHashUtil.getGeoHashBase32(latitude, longitude, length);
        final List<String> geoHashList = GeoHashUtil.getGeoHashBase32For9(latitude, longitude, length);

        matchBeanList.addAll(trie.startsWith(geoHash));
        for (String neighborhood : geoHashList) {
            // Skipping the centre cell stops its places being added twice when the neighbour list
            // also contains it.
            if (neighborhood.equals(geoHash)) {
                continue;
            }
            matchBeanList.addAll(trie.startsWith(neighborhood));
        }

        return matchBeanList;
    }

    /**
     * 构建字典树
     */
    public final GeoHashTrieNode buildTrieRoot(List<LocalPositionBean> positionBeanList) {
        GeoHashTrie trie = new GeoHashTrie();
        for (int i = 0; i < positionBeanList.size(); i++) {
            GeoHashBean bean = new GeoHashBean();
            bean.setPositionName(positionBeanList.get(i).getPlaceName());
            // Position is "lng;lat": index 0 is longitude and index 1 is latitude. A string
            // without a semicolon throws ArrayIndexOutOfBoundsException, and a non-numeric part
            // throws NumberFormatException.
            String[] position = positionBeanList.get(i).getPosition().split(";");
            bean.setLat(Double.parseDouble(position[1]));
            bean.setLng(Double.parseDouble(position[0]));
            // Stored at 9 characters, the longest prefix searched, so every search length from 5
            // to 9 can match by prefix.
            bean.setGeoHash(GeoHashUtil.getGeoHashBase32(bean.getLat(), bean.getLng(), 9));
            trie.add(bean);
        }
        return trie.getRoot();
    }
}
