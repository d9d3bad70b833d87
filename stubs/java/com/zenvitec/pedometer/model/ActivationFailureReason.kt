package com.zenvitec.pedometer.model

/** A stand-in for the maker's pedometer library (com.zenvitec.pedometer): why activation failed. */
enum class ActivationFailureReason { PermissionError, SensorError }
