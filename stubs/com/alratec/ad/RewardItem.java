// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad;

/** The reward a finished rewarded video grants. */
public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
