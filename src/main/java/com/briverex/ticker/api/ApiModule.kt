/*
 * Koin module that holds one shared instance for each of nine server service interfaces, each
 * built by Api.create from its class, and one UserModel and one PremiumModel. The service
 * interfaces declare their paths with Retrofit annotations.
 */
package com.briverex.ticker.api

import com.briverex.ticker.api.service.AlertApi
import com.briverex.ticker.api.service.AppVersionApi
import com.briverex.ticker.api.service.LabelApi
import com.briverex.ticker.api.service.MomentApi
import com.briverex.ticker.api.service.PremiumApi
import com.briverex.ticker.api.service.SmsApi
import com.briverex.ticker.api.service.TimeSpanApi
import com.briverex.ticker.api.service.UserApi
import com.briverex.ticker.api.service.WeChatApi
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.bean.model.UserModel
import org.koin.dsl.module

/**
 * The server's services (created on first use, after ApiInitTask has run Api.init) and the
 * account models.
 */
val apiModule = module {
    // Koin matches each single by its returned interface type, so code gets a service by injecting
    // that interface, and every caller shares the same instance.
    single { Api.create(UserApi::class.java) }
    single { Api.create(WeChatApi::class.java) }
    single { Api.create(SmsApi::class.java) }
    single { Api.create(MomentApi::class.java) }
    single { Api.create(LabelApi::class.java) }
    single { Api.create(AlertApi::class.java) }
    single { Api.create(TimeSpanApi::class.java) }
    single { Api.create(AppVersionApi::class.java) }
    single { Api.create(PremiumApi::class.java) }
    // The models are built with their no-argument constructors. TokenInterceptor reads the
    // signed-in user from this same UserModel.
    single { UserModel() }
    single { PremiumModel() }
}
