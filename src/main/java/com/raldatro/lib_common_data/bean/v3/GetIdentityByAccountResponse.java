/*
 * Adds a single identity_id string to what NewBaseHeader carries; its getter and setter only read
 * and write that field.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class GetIdentityByAccountResponse extends NewBaseHeader {
  /**
   * 身份
   */
  public String identity_id;

  public String getIdentity_id() {
    return identity_id;
  }

  public void setIdentity_id(String identity_id) {
    this.identity_id = identity_id;
  }
}
