package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayerWrapper;

/**
 * LAN (local) mode player of the multi-lens screens (PlayerAdapterNew). A device reached on the
 * local network hands out one RTSP stream, so it plays exactly as on the single-lens screen.
 */
public class AliLocalPlayerWrapperNew extends AliLocalPlayerWrapper {
}
