/*
 * Holds a response with an upload URL, a validity period and an object key. It also has the
 * error_code and error_msg fields inherited from NewBaseHeader. The getters and setters only read
 * and write the public fields.
 */
package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class GetPhotoUrlRsp extends NewBaseHeader implements Serializable {

    public String upload_url;
    /**
     * Kept as a String rather than a number, so callers must parse it before they use it as a
     * count of seconds.
     */
    public String valid_seconds;
    public String photo_object_key;

    public String getPhoto_object_key() {
        return photo_object_key;
    }

    public String getUpload_url() {
        return upload_url;
    }

    public String getValid_seconds() {
        return valid_seconds;
    }

    public void setPhoto_object_key(String photo_object_key) {
        this.photo_object_key = photo_object_key;
    }

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }

    public void setValid_seconds(String valid_seconds) {
        this.valid_seconds = valid_seconds;
    }

    @Override
    public String toString() {
        // Includes the inherited error fields, so a logged response shows error details alongside
        // the upload data.
        return "GetPhotoUrlRsp{" +
                "upload_url='" + upload_url + '\'' +
                ", valid_seconds='" + valid_seconds + '\'' +
                ", photo_object_key='" + photo_object_key + '\'' +
                ", error_code='" + error_code + '\'' +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }
}
