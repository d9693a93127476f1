package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;

/**
 * 阿里三目新版直播页: the gun-ball live screen with a second ball lens below the first.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends AliGunBallCameraPlayerNewActivity {

    @Override
    protected int getLensCount() {
        return 3;
    }
}
