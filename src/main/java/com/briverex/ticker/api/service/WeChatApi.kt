package com.briverex.ticker.api.service;

import com.briverex.ticker.api.result.Result;
import com.briverex.ticker.api.result.User;
import com.briverex.ticker.api.result.enums.ClientType;

import kotlin.coroutines.Continuation;

import m3.c_2;
import m3.o_2;

import u2.d_2;
import u2.e_2;

/**
 * Unbind and login use paths under "wechat/", but bind uses "users/wechat/bind".
 */
public interface WeChatApi {

    @e_2
    @o_2("wechat/unbind")
    Object unbindWeChat(@d_2 Continuation<? super Result<Object>> continuation);

    @e_2
    @o_2("users/wechat/bind")
    Object bindWeChat(@d_2 Continuation<? super Result<Object>> continuation);

    /**
     * code and clientType share one annotation, and login carries a second e_2 from m3.
     */
    @e_2
    @m3.e_2
    @o_2("wechat/login")
    Object login(@c_2("code") @d_2 String code, @c_2("clientType") @d_2 ClientType clientType, @d_2 Continuation<? super Result<User>> continuation);
}
