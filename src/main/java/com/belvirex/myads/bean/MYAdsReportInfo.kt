package com.belvirex.myads.bean

/** One ad source's bidding outcome in a bidding report. */
class MYAdsBiddingReportInfo {
    var segmentRequestId: String? = null
    var sourceRequestId: String? = null
    var biddingStartHms: String? = null
    var biddingEndHms: String? = null
    var biddingDuration: Int = 0
    var sourceType: Int = 0
    /** 0 won, other values lost; -1 not decided. */
    var biddingResult: Int = -1
    var winPrice: String? = null
}

/** One ad source's load outcome in a material report (loadStatus 0 filled, 1 failed, 2 blank). */
class MYAdsMaterialReportInfo {
    var segmentRequestId: String? = null
    var sourceRequestId: String? = null
    var sourceType: Int = 0
    var segmentId: String? = null
    var sourceId: String? = null
    var positionId: String? = null
    var loadStatus: Int = 0
    var loadHms: Long = 0
    var fillHms: Long = 0
    var loadDuration: Long = 0
    var responseEcpm: String? = null
    var responseEcpmNotEncrypt: String? = null
}
