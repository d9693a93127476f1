/*
 * Response holding a single card_type string, which its getter and setter pass through unchanged.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class ValidateCardTicketResponse extends NewBaseHeader {

    public String card_type;

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }
}
