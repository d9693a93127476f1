package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/** Answer that carries nothing beyond the head. */
public class BaseResponese extends NewBaseHeader {

}
