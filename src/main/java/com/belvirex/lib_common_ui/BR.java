/*
 * Holds the integer ids that the androidx data binding code in this module uses to name bindable
 * properties, one public static final int per name. The values run from 0 to 203 with no gaps and
 * no repeats. They follow the sorted order of the names, so each id is also that name's rank in
 * the list. Most of the values are compile-time constants. Three are blank finals that the static
 * block fills, which keeps the sequence unbroken.
 */
package com.belvirex.lib_common_ui;

/**
 * Names are ordered by plain Java String comparison of their characters, so digits sort before
 * uppercase letters, uppercase sorts before the underscore, and the underscore sorts before
 * lowercase letters. Giving a new name a value that keeps this order and keeps the range dense
 * means shifting every later value by one.
 */
public class BR {
    /**
     * Gets id 0 because '_' sorts before every lowercase first letter, and no name here starts
     * with a digit or an uppercase letter.
     */
    public static final int _all = 0;
    public static final int ballFullScreen = 1;
    public static final int ballOverexposure = 2;
    /**
     * Blank final with no initializer. The static block gives it 3, the only value that fits
     * between ballOverexposure (2) and cardPlay (4).
     */
    public static final int bottomListBean;
    public static final int cardPlay = 4;
    public static final int channelNum = 5;
    public static final int chargingStatus = 6;
    public static final int clickPreset = 7;
    public static final int configShowFourPics = 8;
    public static final int configShowNewFourPic = 9;
    public static final int confirm = 10;
    public static final int content = 11;
    public static final int currentIndex = 12;
    public static final int enableDelete = 13;
    public static final int enableFlash = 14;
    public static final int enableLive = 15;
    public static final int enableShot = 16;
    public static final int enableSoundClick = 17;
    public static final int errorShowTitle = 18;
    public static final int eventBean = 19;
    public static final int eventListItemClick = 20;
    public static final int floatMenu = 21;
    public static final int fourCameraFullScreen = 22;
    public static final int fourSelected = 23;
    public static final int fullScreen = 24;
    public static final int gun1Overexposure = 25;
    public static final int gun2Overexposure = 26;
    public static final int gun2Pos = 27;
    public static final int gunIsHide = 28;
    public static final int hasData = 29;
    public static final int hasIntercom = 30;
    public static final int hasNextPage = 31;
    public static final int hasPrePage = 32;
    public static final int hasPromotion = 33;
    public static final int hideBack = 34;
    public static final int inSelect = 35;
    public static final int initShowToolbar = 36;
    public static final int input = 37;
    public static final int intercom = 38;
    /**
     * Digits sort before letters, so is4gSignal (39) and is5xZomm (40) both come before isAov
     * (41).
     */
    public static final int is4gSignal = 39;
    public static final int is5xZomm = 40;
    public static final int isAov = 41;
    public static final int isBackUp = 42;
    public static final int isCamera = 43;
    public static final int isCheck = 44;
    public static final int isCollect = 45;
    public static final int isCowelf = 46;
    public static final int isCustomImages = 47;
    public static final int isDeli = 48;
    public static final int isDeviceList = 49;
    public static final int isDownloadEnable = 50;
    public static final int isDuyan = 51;
    public static final int isEdit = 52;
    public static final int isEditSort = 53;
    public static final int isEventListMode = 54;
    public static final int isFast = 55;
    public static final int isFastPlayBack = 56;
    public static final int isFavorite = 57;
    public static final int isFourPictures = 58;
    public static final int isInSpiritDevice = 59;
    public static final int isInput = 60;
    public static final int isL2 = 61;
    public static final int isLinkage = 62;
    public static final int isLivePause = 63;
    public static final int isLocal = 64;
    public static final int isLockDevice = 65;
    public static final int isMessageNotice = 66;
    public static final int isMiaoyan = 67;
    public static final int isOneAndTwoMode = 68;
    public static final int isOpenSound = 69;
    public static final int isPause = 70;
    public static final int isPauseOrPlay = 71;
    public static final int isPlackPause = 72;
    public static final int isPlay = 73;
    public static final int isPlayBackFast = 74;
    public static final int isPlaybackState = 75;
    public static final int isPowerCensus = 76;
    public static final int isPowerSupply = 77;
    public static final int isPrivacyEnable = 78;
    public static final int isPrivacyHide = 79;
    public static final int isQueryDevice = 80;
    public static final int isReply = 81;
    public static final int isS3 = 82;
    public static final int isScrollToTop = 83;
    public static final int isSdNormal = 84;
    public static final int isSelectGroup = 85;
    public static final int isSelfDevice = 86;
    public static final int isShareHasVoicePermissions = 87;
    public static final int isShowBottomTab = 88;
    public static final int isShowBottomVoiceReply = 89;
    public static final int isShowCollect = 90;
    public static final int isShowFullScreen = 91;
    public static final int isShowLoading = 92;
    public static final int isShowPtz = 93;
    public static final int isShowZoom = 94;
    public static final int isShutdown = 95;
    public static final int isSleep = 96;
    /**
     * Uppercase sorts before lowercase, so isTCL gets 97 ahead of isTimeAlum at 98, even though a
     * case-blind order would put them the other way round.
     */
    public static final int isTCL = 97;
    public static final int isTimeAlum = 98;
    public static final int isUseDefaultScreen = 99;
    public static final int isVideoCall = 100;
    public static final int isZhilian = 101;
    /**
     * Blank final set to 102 in the static block, between isZhilian (101) and landscape (103).
     */
    public static final int item;
    public static final int landscape = 103;
    public static final int liveEnable = 104;
    public static final int localMode = 105;
    public static final int lowPowerDevice = 106;
    public static final int monitorSize = 107;
    public static final int multipleMotorsDoubleType = 108;
    public static final int multipleMotorsType = 109;
    /**
     * netWorkError and networkError are separate names with separate ids. The uppercase 'W' sorts
     * first, which gives 110 and then 111.
     */
    public static final int netWorkError = 110;
    public static final int networkError = 111;
    public static final int noData = 112;
    public static final int noDevice = 113;
    public static final int noVideoTime = 114;
    public static final int onePlusTwoMode = 115;
    public static final int outOffTraffic = 116;
    public static final int playBackState = 117;
    public static final int playback = 118;
    /**
     * Blank final set to 119 in the static block, between playback (118) and powerSavingMode
     * (120).
     */
    public static final int position;
    public static final int powerSavingMode = 120;
    public static final int ptzSelected = 121;
    public static final int ptzShow = 122;
    public static final int ptzShow2 = 123;
    public static final int recording = 124;
    public static final int replayIsShow = 125;
    public static final int scanning = 126;
    public static final int selectedOnline = 127;
    public static final int selfDevice = 128;
    /**
     * The uppercase 'I' in showAICornerMarker sorts before the lowercase 'i' in showAi, so the ids
     * are 129 and then 130.
     */
    public static final int showAICornerMarker = 129;
    public static final int showAi = 130;
    public static final int showAiAudio = 131;
    public static final int showBanner = 132;
    public static final int showBird = 133;
    public static final int showBitRate = 134;
    public static final int showCardError = 135;
    public static final int showCloud = 136;
    public static final int showCruiseSet = 137;
    public static final int showDoorStatus = 138;
    public static final int showEventListSeekbar = 139;
    public static final int showIndicator = 140;
    public static final int showInterCom = 141;
    public static final int showLinOffLine = 142;
    public static final int showLocationMap = 143;
    public static final int showMediaController = 144;
    public static final int showMessage = 145;
    public static final int showNotification = 146;
    public static final int showPanel = 147;
    public static final int showPauseUI = 148;
    public static final int showPlayback = 149;
    public static final int showPreset = 150;
    public static final int showPresetPoint = 151;
    public static final int showPtz = 152;
    public static final int showRadical = 153;
    public static final int showSdPlayback = 154;
    public static final int showSelDevBg = 155;
    public static final int showSkeleton = 156;
    public static final int showSmallNotify = 157;
    public static final int showSwitch = 158;
    public static final int showTitlePopWindow = 159;
    public static final int showTop = 160;
    public static final int showUnLockBtn = 161;
    public static final int showUnLockResult = 162;
    public static final int showView = 163;
    public static final int showVoiceReplyMode = 164;
    public static final int showWorkMode = 165;
    public static final int smallHideShow = 166;
    public static final int smallPtz = 167;
    public static final int smallPtzShow = 168;
    public static final int smallWindows = 169;
    public static final int smallWindowsStatus = 170;
    public static final int smallWindowsbtn = 171;
    public static final int status = 172;
    public static final int step = 173;
    public static final int supportArea = 174;
    public static final int supportCardBack = 175;
    public static final int supportCloudBack = 176;
    public static final int supportCruiseSet = 177;
    public static final int supportFastPlayback = 178;
    public static final int supportFastPlaybackMultipleList = 179;
    public static final int supportFourPicture = 180;
    public static final int supportMessage = 181;
    public static final int supportPause = 182;
    public static final int supportPreset = 183;
    public static final int supportPtz = 184;
    public static final int supportReply = 185;
    public static final int supportSensitivity = 186;
    public static final int supportSupperInterval = 187;
    public static final int supportVolume = 188;
    public static final int supportZoom = 189;
    public static final int switchOpen = 190;
    public static final int threeType = 191;
    public static final int toolBar = 192;
    public static final int twoPlusTwoMode = 193;
    public static final int type = 194;
    public static final int viewEnable = 195;
    public static final int viewModel = 196;
    public static final int viewStyle = 197;
    public static final int voiceNum = 198;
    public static final int volumeSelected = 199;
    public static final int wifiNotConnect = 200;
    public static final int zoomGuideVisible = 201;
    public static final int zoomNum = 202;
    /**
     * Last name in the order and the highest id, 203. Together with _all at 0, this gives 204 ids
     * in total.
     */
    public static final int zoomResponse = 203;

    // Assigned at class initialization, so these ids are not compile-time constants
    static {
        // Must match the slot between 2 and 4. Any other value would break the dense, sorted
        // numbering.
        bottomListBean = 3;
        // Must match the slot between 101 and 103.
        item = 102;
        // Must match the slot between 118 and 120.
        position = 119;
    }
}
