package com.briverex.ticker.service.core.impl

import com.blankj.utilcode.util.Utils
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.api.result.User
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.bean.model.UserModel
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.util.WorkScheduler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext

/**
 * The account on this device: who is signed in, kept by the app's UserModel.
 */
class CoreService private constructor() {

    /** The signed-in account has a premium that has not expired. */
    fun isPremium(): Boolean = GlobalContext.get().get<PremiumModel>().premium.value?.expireAt?.isAfterNow == true

    /** A premium account sees no ads. */
    fun isAdFree(): Boolean = isPremium()

    companion object {
        private val userModel: UserModel
            get() = GlobalContext.get().get()

        /** The signed-in user, or null. */
        @JvmStatic
        fun currentUser(): User? = userModel.current

        /** Signs the user out on this device; calls then go without a token, and the user's sync stops. */
        @JvmStatic
        fun logout() {
            userModel.updateUser(null)
            WorkScheduler.cancelSync(Utils.getApp())
        }

        @JvmStatic
        fun isLoggedIn(): Boolean = currentUser() != null

        /** Moments, labels and images go to the server only for a signed-in user. */
        @JvmStatic
        fun isSyncEnabled(): Boolean = isLoggedIn()

        private val account = CoreService()

        /** The account on this device. */
        @JvmStatic
        fun getAccount(): CoreService = account

        @JvmStatic
        fun getInstance(): CoreService = account

        /** The account's ad state. */
        @JvmStatic
        fun adState(): CoreService = account

        /** Starts keeping the user that each sign-in posts (and syncing for it), and the premium that each purchase posts. */
        @JvmStatic
        fun listen() {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }

        @Subscribe
        fun onEvent(event: BusEvent) {
            if (event.code == BusEvent.Action.signIn()) {
                userModel.updateUser(event.data as User)
                WorkScheduler.enqueueSync(Utils.getApp(), true)
            }
            if (event.code == BusEvent.Type.premiumPurchased()) GlobalContext.get().get<PremiumModel>().updatePremium(event.data as Premium)
        }
    }
}
