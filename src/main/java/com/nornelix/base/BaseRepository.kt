package com.nornelix.base

import com.nornelix.base.exption.HandleException

open class BaseRepository {

    /** Success code -> [ResState.Success] with the payload; any other code (or no answer) -> [ResState.Error]. */
    fun <T> executeResp(resp: BaseResp<T>?): ResState<T> {
        if (resp == null) return ResState.Error(HandleException(HandleException.EMPTY, "数据为空"))
        return if (resp.isSuccess()) ResState.Success(resp.data) else ResState.Error(HandleException(resp.code, resp.msg))
    }
}
