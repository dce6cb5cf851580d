/** Stand-in for the AMap search SDK (com.amap.api, not served): a geocode answer (never produced). */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
