/*
 * Pairs a nullable authorization code with a nullable diagnosis status, both defaulting to null.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

data class TcpDiagnosisStatusData(
    val AuthorizationCode: String? = null,
    val DiagnosisStatus: Int? = null
)
