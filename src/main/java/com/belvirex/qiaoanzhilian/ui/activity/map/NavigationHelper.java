/*
 * Builds a deep link to one map app's route planner and fires it as a VIEW intent bound to that
 * app's package. The coordinates go into the URI exactly as given, so the caller must convert them
 * to the system each app expects before calling.
 */
package com.belvirex.qiaoanzhilian.ui.activity.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * Opens route planning to the device in an installed map app: Baidu Map takes BD-09 coordinates,
 * AMap (Gaode) GCJ-02. Without the app a toast says so.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    public static void navigateWithBaiduMap(Context context, double lat, double lng, String name) {
        // The link declares coord_type=bd09ll, so lat and lng must already be BD-09, for example
        // from CoordTransformUtil. The name is URI-encoded, and null becomes empty, so a name
        // containing '&' or '|' stays inside its own parameter.
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(name == null ? "" : name) + "&coord_type=bd09ll&mode=driving");
        open(context, uri, "com.baidu.BaiduMap");
    }

    public static void navigateWithGaodeMap(Context context, double lat, double lng, String name) {
        // The coordinates are inserted unconverted, so they must be GCJ-02, the system AMap draws
        // in.
        Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname="
                + Uri.encode(name == null ? "" : name) + "&dev=0&t=0");
        open(context, uri, "com.autonavi.minimap");
    }

    private static void open(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Binding the intent to one package means a missing app raises ActivityNotFoundException
        // instead of showing a chooser or a browser. The catch below turns that into the toast.
        intent.setPackage(packageName);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context.getString(R.string.map_app_not_installed));
        }
    }
}
