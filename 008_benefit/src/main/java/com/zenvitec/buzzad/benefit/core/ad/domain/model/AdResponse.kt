package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped reply. Check code before reading result, because result may be null.
 */
internal data class AdResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("result")
    val result: AdResult?
) {

    /**
     * 광고 요청에 대한 에러 코드
     *
     * @property value 에러 코드값
     */
    enum class ERROR_CODE(val value: Int) {
        // 구글 연령 정책에 의해 광고 필터링
        ERROR_CODE_GOOGLE_AGE_POLICY(1001),
        // 어뷰징 사용자로 인식되어 광고 필터링
        ERROR_CODE_ABUSE_USER(1002),
        // 비어있거나 없는 유닛아이디
        ERROR_CODE_UNIT_ERROR(1003),
    }
}
