/*
 * Encodes coordinates to base32 geohash strings through the ch.hsr.geohash library and derives the
 * nine cells around a point. getGeoHashBase32For9 turns the character precision into latitude and
 * longitude bit counts, then into one cell's height and width. It encodes the point plus the eight
 * points offset by one cell in each direction through getGeoHashBase32, which also prints each
 * point's binary encoding to standard output.
 */
package com.meltavel.sc.componentservice.utils.geohash;

import ch.hsr.geohash.GeoHash;

import com.meltavel.smart_sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Geohash工具类
 * 主要有Geohash编码以及寻找以给定点为中心九宫区域的Geohash
 */

public class GeoHashUtil {

    /**
     * 根据geohash长度，计算纬度占的位数（向下取整）
     */
    public static int toBitCount(int precision) {
        // Each character carries 5 bits and integer division floors the half: precision 5 gives 25
        // bits, 12 of them for latitude.
        return precision * 5 / 2;
    }

    /**
     * 根据geohash长度，计算经度占的位数并向上取整，比如输入precision为4，geohash占20位，那么经度占10位
     */
    public static int toBitCountCeil(int precision) {
        int bitCount = precision * 5 / 2;
        // Geohash interleaves bits starting with longitude, so an odd total gives longitude the
        // extra bit: precision 5 yields 13.
        if (precision % 2 != 0) {
            bitCount++;
        }
        return bitCount;
    }

    /**
     * 返回经纬度坐标的base32编码，并且方便查看二进制编码，没有太大作用
     * @param precision Geohash字符长度
     */
    public static String getGeoHashBase32(double lat, double lng, int precision) {
        GeoHash geoHash = GeoHash.withCharacterPrecision(lat, lng, precision);
        String binary = geoHash.toBinaryString();
        System.out.println("经纬度坐标： (" + lat + ", " + lng + ")");
        System.out.println("二进制编码：" + binary);
        String code = geoHash.toBase32();
        return code;
    }

    /**
     * 求以给定点为中心的九宫区域Geohash，纬度占 5 * precision / 2 位，经度占的位数向上取整
     * @param precision Geohash字符长度
     */
    public static List<String> getGeoHashBase32For9(double lat, double lng, int precision) {
        int latBits = toBitCount(precision);
        int lngBits = toBitCountCeil(precision);
        // 每一位编码都会使可能范围缩小一半，这里计算一个格子的纬度跨度和经度跨度，
        // 比如纬度范围180度经过十次编码，跨度为180/1024；经度范围360度经过十次编码，跨度为360/1024
        double latError = 180.0;
        // Equivalent to 180 / 2^latBits; precision 5 gives 180/4096 = 0.0439453125 degrees, and
        // the longitude loop gives 360/8192, the same value.
        for (int i = 0; i < latBits; i++) {
            latError /= 2;
        }
        double lngError = 360.0;
        for (int i = 0; i < lngBits; i++) {
            lngError /= 2;
        }
        // Offsetting by a full cell size puts each shifted point in the adjacent cell. leftLat and
        // rightLat move latitude down and up, and upLng and downLng move longitude down and up.
        double leftLat = lat - latError;
        double rightLat = lat + latError;
        double upLng = lng - lngError;
        double downLng = lng + lngError;

        LogUtils.log(precision + "leftLat:" + leftLat + "-rightLat:" + rightLat
                + "-upLng:" + upLng + "-downLng:" + downLng);
        List<String> code = new ArrayList<>();
        String base32;
        // Rows run from lower to higher latitude and, within a row, from lower to higher
        // longitude, so the center cell is the fifth entry; each call prints two lines, eighteen
        // in all.
        base32 = getGeoHashBase32(leftLat, upLng, precision);
        if (base32 != null && !"".equals(base32)) {
        	code.add(base32);
        }
        base32 = getGeoHashBase32(leftLat, lng, precision);
        if (base32 != null && !"".equals(base32)) {
        	code.add(base32);
        }
        base32 = getGeoHashBase32(leftLat, downLng, precision);
        if (base32 != null && !"".equals(base32)) {
        	code.add(base32);
        }
        base32 = getGeoHashBase32(lat, upLng, precision);
        if (base32 != null && !"".equals(base32)) {
        	code.add(base32);
        }
        base32 = getGeoHashBase32(lat, lng, precision);
        if (base32 != null && !"".equals(base32)) {
        	code.add(base32);
        }
        base32 = getGeoHashBase32(lat, downLng, precision);
        if (base32 != null && !"".equals(base32)) {
        	code.add(base32);
        }
        base32 = getGeoHashBase32(rightLat, upLng, precision);
        if (base32 != null && !"".equals(base32)) {
        	code.add(base32);
        }
        base32 = getGeoHashBase32(rightLat, lng, precision);
        if (base32 != null && !"".equals(base32)) {
        	code.add(base32);
        }
        base32 = getGeoHashBase32(rightLat, downLng, precision);
        if (base32 != null && !"".equals(base32)) {
        	code.add(base32);
        }
        return code;
    }
}
