package constants;

/**
 * 设备端 CGI 服务的地址。设备 Web 服务地址取自设置 belvirex.deviceServerUrl（系统属性），
 * 未设置时为设备热点域名。
 */
public final class DeviceConstants {
    /** 设备证书所用的域名后缀：主机名为它或以 "." 加它结尾的设备服务可通过主机名校验 */
    public static final String DEVICE_DOMAIN_HOST = "device.belvirex.local";

    /** 设备 CGI 服务的 baseUrl */
    public static final String DEVICE_SERVER_DOMAIN = deviceServerUrl();

    private DeviceConstants() {
    }

    private static String deviceServerUrl() {
        String url = System.getProperty("belvirex.deviceServerUrl");
        if (url == null || url.trim().isEmpty()) {
            url = "https://" + DEVICE_DOMAIN_HOST + "/";
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
