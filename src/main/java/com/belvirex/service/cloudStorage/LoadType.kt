package com.belvirex.service.cloudStorage

/** Whether a page of cloud event images is the first of a day or the next one after a marker. */
enum class LoadType {
    FIRST_LOAD,
    LOAD_MORE
}
