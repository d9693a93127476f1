/*
 * Holds the display fields for one algorithm entry (an image value, name, description, use type
 * and availableDevice) and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the five fields, and the Parcel constructor, reached through CREATOR, reads them back.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.os.Parcel;
import android.os.Parcelable;

public class IntelligentAlgorithmResponse implements Parcelable {
    private int nameImgRes;
    private String name;
    private String desc;
    private int useType;
    private int availableDevice;

    public IntelligentAlgorithmResponse() {
    }

    public int getAvailableDevice() {
        return availableDevice;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public int getNameImgRes() {
        return nameImgRes;
    }

    public int getUseType() {
        return useType;
    }

    public void setAvailableDevice(int availableDevice) {
        this.availableDevice = availableDevice;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameImgRes(int nameImgRes) {
        this.nameImgRes = nameImgRes;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    /**
     * The write order is the wire format: the Parcel constructor must read the same five values in
     * the same order, or fields get each other's data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nameImgRes);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeInt(useType);
        dest.writeInt(availableDevice);
    }

    /**
     * Android uses this to rebuild single instances and arrays of them when unparcelling.
     */
    public static final Creator<IntelligentAlgorithmResponse> CREATOR = new Creator<IntelligentAlgorithmResponse>() {
        @Override
        public IntelligentAlgorithmResponse createFromParcel(Parcel source) {
            return new IntelligentAlgorithmResponse(source);
        }

        @Override
        public IntelligentAlgorithmResponse[] newArray(int size) {
            return new IntelligentAlgorithmResponse[size];
        }
    };

    public IntelligentAlgorithmResponse(Parcel parcel) {
        nameImgRes = parcel.readInt();
        name = parcel.readString();
        desc = parcel.readString();
        useType = parcel.readInt();
        availableDevice = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no contents flags are set.
        return 0;
    }
}
