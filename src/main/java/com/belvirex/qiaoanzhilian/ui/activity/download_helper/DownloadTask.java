package com.belvirex.qiaoanzhilian.ui.activity.download_helper;

/**
 * One queued download of a cloud event video. DownloadNativeData keeps these as JSON (Gson) grouped by
 * videoId; Download fills url/timeFilePath while it runs.
 * status: 0 waiting, 1 downloading, 2 failed, 3 done. type: 0 the event's index video, 1..3 the
 * video_info entry of lens 1..3. taskType: 1 plain file download, otherwise M3U8 segments + FFmpeg.
 */
public class DownloadTask {
    private String videoId;
    private String eventId;
    private String deviceID;
    private String devicePwd;
    private String bucketName;
    private String endPoint;
    private String date;
    private String time;
    private String imageUrl;
    private String url;
    private String timeFilePath;
    private int type;
    private int taskType;
    private int status;
    private int progress;

    public DownloadTask(String videoId, String eventId, String deviceID, String devicePwd, String bucketName,
                        String endPoint, String date, String time, String imageUrl, String url, int type, int taskType) {
        this.videoId = videoId;
        this.eventId = eventId;
        this.deviceID = deviceID;
        this.devicePwd = devicePwd;
        this.bucketName = bucketName;
        this.endPoint = endPoint;
        this.date = date;
        this.time = time;
        this.imageUrl = imageUrl;
        this.url = url;
        this.type = type;
        this.taskType = taskType;
    }

    public String getVideoId() { return videoId; }
    public String getEventId() { return eventId; }
    public String getDeviceID() { return deviceID; }
    public String getDevicePwd() { return devicePwd; }
    public String getBucketName() { return bucketName; }
    public String getEndPoint() { return endPoint; }
    public String getDate() { return date; }
    public String getTime() { return time; }
    public String getImageUrl() { return imageUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTimeFilePath() { return timeFilePath; }
    public void setTimeFilePath(String timeFilePath) { this.timeFilePath = timeFilePath; }
    public int getType() { return type; }
    public int getTaskType() { return taskType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
}
