// Stand-in for the AMap search SDK's geocode result: a type only (the stand-in never forward-geocodes).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
