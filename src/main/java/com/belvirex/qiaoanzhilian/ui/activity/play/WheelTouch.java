package com.belvirex.qiaoanzhilian.ui.activity.play;

/**
 * Directions pressed on a {@link SteeringWheelView}: up, down, left, right, the centre, and the
 * finger lifted (upTurn).
 */
public interface WheelTouch {
    void upperTurn();

    void lowerTurn();

    void leftTurn();

    void rightTurn();

    /** The centre of the wheel. */
    void MTurn();

    /** The finger left the wheel: stop turning. */
    void upTurn();
}
