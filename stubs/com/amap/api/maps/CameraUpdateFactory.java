// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, a 39 MB jar; only these members are called): camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
