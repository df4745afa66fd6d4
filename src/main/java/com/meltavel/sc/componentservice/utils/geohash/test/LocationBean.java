/*
 * Simple coordinate holder with the valid latitude and longitude bounds as constants; the
 * constructor sets only the coordinates, leaving the geohash null until setGeohash is called.
 */
package com.meltavel.sc.componentservice.utils.geohash.test;

public class LocationBean {
	// 最小的纬度值－－90度
	public static final double MINLAT = -90;
	// 最大的纬度值－－90度
	public static final double MAXLAT = 90;
	// 最小的经度值－－180度
	public static final double MINLNG = -180;
	// 最大的经度值－－180度
	public static final double MAXLNG = 180;
	// 纬度
	public double lat;
	// 经度
	public double lng;

	public String geohash;

	public LocationBean(double lat, double lng) {
		this.lng = lng;
		this.lat = lat;
	}

	public String getGeohash() {
		return geohash;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public void setGeohash(String geohash) {
		this.geohash = geohash;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	@Override
	public String toString() {
		// The geohash field is left out of this text.
		return "LocationBean [lat=" + lat + ", lng=" + lng + "]";
	}

}
