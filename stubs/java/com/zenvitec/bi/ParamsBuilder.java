package com.zenvitec.bi;

import java.util.Map;

/**
 * A stand-in for the maker's BI library (com.zenvitec.bi): what an app adds to each BI event it sends
 * (device and user attributes) and the version of that set.
 */
public interface ParamsBuilder {
    Map<String, Object> build();

    String getVersion();
}
