/*
 * Holds one name-value pair as strings, either of which may be null.
 */
package com.belvirex.service.device

import java.io.Serializable

data class Feature(var featureName: String?, var featureValue: String?) : Serializable
