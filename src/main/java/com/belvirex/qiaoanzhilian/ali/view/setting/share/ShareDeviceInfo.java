/*
 * Holds the details of one device shared with one identity as a mutable bean whose fields are
 * public and also reachable through getters and setters. The constructor fills only identityId,
 * iotId and identityAlias. Every other field stays null until a setter or a direct assignment sets
 * it. It has the same fields as ShareListResponse.ShareInfo except the phone and permission
 * fields, so the adapter's alias-or-phone display cannot read a name from it.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import java.util.Date;

public class ShareDeviceInfo {



	public String categoryImage;
	public String description;
	public String deviceName;
	/**
	 * A java.util.Date, which is mutable; callers that change the object returned by the getter
	 * change this field as well.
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
	 * Boxed rather than primitive, so it is null when unset and unboxing it directly throws
	 * NullPointerException.
	 */
	public Byte owned;
	public String productImage;
	public String productKey;
	public String productModel;
	public String productName;
	/**
	 * Also a boxed Byte that may be null; nothing here gives meaning to its values.
	 */
	public Byte status;
	public String thingType;

	/**
	 * No argument is checked, so any of the three values may be null.
	 */
	public ShareDeviceInfo(String identityId, String iotId, String identityAlias) {
		this.identityId = identityId;
		this.iotId = iotId;
		this.identityAlias = identityAlias;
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
