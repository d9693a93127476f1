package com.belvirex.biz.firmware_update;

import android.text.TextUtils;

import com.belvirex.common.util.VersionCompareUtil;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a model's firmware XML, e.g.
 * {@code <firmware model="X"><version>1.2.3</version><news><item>...</item></news></firmware>},
 * and tells whether its version is newer than the device's current one.
 */
public class FirmwareUpdateXmlParser {

    private static final int TIMEOUT_MS = 10_000;

    /** Returns null when there is no URL or the file has no version; throws on network/parse errors. */
    public FirmwareUpdateInfoBean getFwUpdateInfo(String url, String currentVersion, String model) throws Exception {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        try (InputStream in = conn.getInputStream()) {
            return parse(in, currentVersion, model);
        } finally {
            conn.disconnect();
        }
    }

    FirmwareUpdateInfoBean parse(InputStream in, String currentVersion, String model) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        Element root = doc.getDocumentElement();
        String fileModel = root.getAttribute("model");
        // A file of another model must not offer its firmware to this device.
        if (!TextUtils.isEmpty(fileModel) && model != null && !fileModel.equalsIgnoreCase(model.trim())) {
            return null;
        }
        NodeList versions = root.getElementsByTagName("version");
        if (versions.getLength() == 0) {
            return null;
        }
        String newVersion = versions.item(0).getTextContent().trim();
        List<String> news = new ArrayList<>();
        NodeList items = root.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            String text = items.item(i).getTextContent().trim();
            if (!text.isEmpty()) {
                news.add(text);
            }
        }
        FirmwareUpdateInfoBean bean = new FirmwareUpdateInfoBean();
        bean.setVersion(currentVersion);
        bean.setVersionNew(newVersion);
        bean.setNews(news);
        bean.setHasNew(VersionCompareUtil.compare(currentVersion, newVersion));
        return bean;
    }
}
