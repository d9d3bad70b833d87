package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.unit.domain.model.UnitError
import java.io.IOException

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): a failed fetch as a [UnitError]: the server answered with an error, or could not be reached. */
class ErrorTypeMapper {
    fun transform(throwable: Throwable): UnitError = when {
        throwable is UnitError -> throwable
        throwable is retrofit2.HttpException -> UnitError(UnitError.Type.SERVER, throwable)
        throwable is IOException -> UnitError(UnitError.Type.NETWORK, throwable)
        else -> UnitError(UnitError.Type.UNKNOWN, throwable)
    }
}
