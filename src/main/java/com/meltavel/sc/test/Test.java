/*
 * Computes the great-circle distance between two coordinates with the haversine formula and prints
 * geohashes for the same points from GeoHashUtil.
 */
package com.meltavel.sc.test;

import com.meltavel.sc.componentservice.utils.geohash.GeoHashUtil;

public class Test {
    public static void main(String[] args) {
        Test t = new Test();
        t.getDistance(39.836225, 116.358237, 39.836488, 116.358852);

        String gh = GeoHashUtil.getGeoHashBase32(39.836225, 116.358237, 9);
        System.out.println("yang:" + gh);

        String gh2 = GeoHashUtil.getGeoHashBase32(39.836488, 116.358852, 9);
        System.out.println("" + gh2);
    }

    // 地球半径（千米）
    public static double earthRadius = 6378.137;

    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lng1) - toRadians(lng2);
        // s is the central angle in radians, and multiplying by earthRadius in kilometres gives
        // the distance. Rounding to four decimals of a kilometre keeps 0.1 m steps before
        // converting to metres. For the points in main: 0.0602 km, then about 60.2 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * earthRadius;
        s = Math.round(s * 10000) / 10000.0;
        s = s * 1000;
        System.out.println("s:" + s);
        return s;
    }

    public final double toRadians(double d) { return d * Math.PI / 180.0; }
}
