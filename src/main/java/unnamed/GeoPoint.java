/*
 * Mutable latitude and longitude pair; the no-argument constructor leaves both at 0.0.
 */
package unnamed;

public class GeoPoint {

    public double latitude;
    public double longitude;
	public GeoPoint(){

	}
}
