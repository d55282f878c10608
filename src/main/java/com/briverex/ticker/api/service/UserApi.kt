package com.briverex.ticker.api.service;

import com.briverex.ticker.api.result.BindType;
import com.briverex.ticker.api.result.DeviceInfo;
import com.briverex.ticker.api.result.Result;
import com.briverex.ticker.api.result.User;

import kotlin.coroutines.Continuation;

import m3.a_2;
import m3.b_2;
import m3.f_2;
import m3.o_2;
import m3.p_2;
import m3.t_2;

import u2.d_2;
import u2.e_2;

/**
 * Each call suspends on the trailing Continuation and yields a Result wrapper. "users/bind"
 * appears twice, under different annotations: once to read bind info and once, in firstBind, to
 * send phone, code and password.
 */
public interface UserApi {
    @f_2("users/profile")
    @e_2
    Object getProfile(@d_2 Continuation<? super Result<User>> continuation);


    @f_2("users/bind")
    @e_2
    Object getBindInfo(@d_2 Continuation<? super Result<BindType>> continuation);

    @o_2("users/logout")
    @e_2
    Object logout(@d_2 Continuation<? super Result<Object>> continuation);


    /**
     * The nick is passed as an annotated parameter, while bindDevice sends the whole DeviceInfo
     * under its own annotation.
     */
    @p_2("users/nick")
    @e_2
    Object updateNick(@t_2("nick") @d_2 String nick, @d_2 Continuation<? super Result<Object>> continuation);


    @o_2("users/device")
    @e_2
    Object bindDevice(@d_2 @a_2 DeviceInfo deviceInfo, @d_2 Continuation<? super Result<Object>> continuation);

    @o_2("users/bind")
    @e_2
    Object firstBind(
            @d_2 @t_2("phone") String phone,
            @d_2 @t_2("code") String code,
            @d_2 @t_2("password") String password,
            @d_2 Continuation<? super Result<BindType>> continuation
    );

    @b_2("users")
    @e_2
    Object deleteAccount(@d_2 Continuation<? super Result<Object>> continuation);
}
