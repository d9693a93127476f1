/*
 * Callback delivering a non-null NetworkInfo bean from a network query.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

import com.belvirex.androidmysdk.setting.bean.NetworkInfo;

import org.jetbrains.annotations.NotNull;

public interface GetNetworkIntoListener {
      void  onResult(@NotNull NetworkInfo networkInfoBean);
}
