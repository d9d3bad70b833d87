package com.zenvitec.buzzad.benefit.pop.popmenu

/**
 * 아이콘에 표기될 값과 적립 가능 여부를 나타내는 파라미터
 * @property text 아이콘에 표기될 텍스트
 * @property progress 아이콘에 표기될 프로그레스 값
 * @property maxProgress 아이콘에 표기될 프로그레스 최대값
 */
data class ProgressPopIconParams(val text: String = "", val progress: Int = 0, val maxProgress: Int = 1) {
    /**
     * 적립 가능 여부
     * @return 적립 가능한 상태라면 `true`, 아니면 `false`
     *
     * 예: progress 3, maxProgress 5 이면 `false`,
     * progress 3, maxProgress 3 이면 `true`
     */
    fun isRewardable(): Boolean {
        // Progress above maxProgress also counts; with the defaults 0 and 1 it is false.
        return progress >= maxProgress
    }
}
