package com.zenvitec.buzzad.analytics;

/**
 * Keys in the "ZENVITEC_CHECKER" preferences opened in init. Renaming one loses the stored state of
 * existing installs.
 */
class PrefKey {
    /**
     * for Checker
     */
    static final String RESULT_RECEIVED = "result_received";
    static final String NEED_RETRY = "need_retry";
    static final String CPA_RESULT_RECEIVED = "cpa_result_received";
    static final String CPE_RESULT_RECEIVED = "cpe_result_received";
    static final String NEED_CPA_RETRY = "need_cpa_retry";
    static final String NEED_CPE_RETRY = "need_cpe_retry";
    static final String FIRST_CALL = "first_call";
    static final String EVENT_QUEUE = "event_queue";
}
