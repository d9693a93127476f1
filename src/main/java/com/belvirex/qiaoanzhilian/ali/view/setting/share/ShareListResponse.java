/*
 * Carries one page of share records together with the page number, the page size and the total
 * count. The class and its nested ShareInfo both implement Serializable, so a whole page, records
 * included, can go through Java serialization. ShareDeviceAdapter reads only getShare_user_phone
 * and getIdentityAlias from each ShareInfo when its platform is "ALILV". No paging arithmetic is
 * done here; the three counters are kept exactly as they are set.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ShareListResponse implements Serializable {
    /**
     * Null until set. When the object is serialized, the list implementation stored here must
     * itself be serializable.
     */
    public List<ShareInfo> data;
    /**
     * 本次请求的页码
     */
    public int pageNo;
    /**
     * 每页条数
     */
    public int pageSize;
    /**
     * 总条数
     */
    public int total;


    public List<ShareInfo> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<ShareInfo> data) {
        this.data = data;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Has no declared serialVersionUID, so the default one is computed from the class shape, and
     * adding or removing fields breaks reading data serialized before the change. The same holds
     * for the outer class.
     */
    public static class ShareInfo implements Serializable {
        public String categoryImage;
        public String description;
        public String deviceName;
        /**
         * Date is serializable, so it travels with the record, but it is mutable and is returned
         * by reference from the getter.
         */
        public Date gmtModified;
        public String identityAlias;
        /**
         * 共享身份id
         */
        public String identityId;
        /**
         * 设备唯一标识
         */
        public String iotId;
        public String netType;
        public String nickName;
        public String nodeType;
        /**
         * Boxed Byte, null when unset, as is status below; neither value is interpreted in this
         * class.
         */
        public Byte owned;
        public String productImage;
        public String productKey;
        public String productModel;
        public String productName;
        public Byte status;
        public String thingType;
        /**
         * Read first by the adapter's "ALILV" branch, which falls back to identityAlias when this
         * is null or an empty string.
         */
        public String share_user_phone;

        /**
         * Stored and returned unchanged; nothing in these files parses or checks its contents.
         */
        public String share_permissions;

        public String getShare_permissions() {
            return share_permissions;
        }

        public void setShare_permissions(String share_permissions) {
            this.share_permissions = share_permissions;
        }

        /**
         * May return null; callers such as the adapter test it with TextUtils.isEmpty, which
         * treats null and "" the same way.
         */
        public String getShare_user_phone() {
            return share_user_phone;
        }

        public void setShare_user_phone(String share_user_phone) {
            this.share_user_phone = share_user_phone;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public String getDescription() {
            return description;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public Date getGmtModified() {
            return gmtModified;
        }

        /**
         * Shown by the adapter only when the phone is null or empty; if this is null too, the
         * row's TextView gets null text, which displays as empty.
         */
        public String getIdentityAlias() {
            return identityAlias;
        }

        public String getIdentityId() {
            return identityId;
        }

        public String getIotId() {
            return iotId;
        }

        public String getNetType() {
            return netType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNodeType() {
            return nodeType;
        }

        public Byte getOwned() {
            return owned;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductKey() {
            return productKey;
        }

        public String getProductModel() {
            return productModel;
        }

        public String getProductName() {
            return productName;
        }

        public Byte getStatus() {
            return status;
        }

        public String getThingType() {
            return thingType;
        }

        public void setCategoryImage(String categoryImage) {
            this.categoryImage = categoryImage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setGmtModified(Date gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setIdentityAlias(String identityAlias) {
            this.identityAlias = identityAlias;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public void setNetType(String netType) {
            this.netType = netType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public void setOwned(Byte owned) {
            this.owned = owned;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStatus(Byte status) {
            this.status = status;
        }

        public void setThingType(String thingType) {
            this.thingType = thingType;
        }

    }
}
