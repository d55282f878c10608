// Stands in for the app's own server (R.string.server_host) and its object storage (oss_endpoint, oss_bucket).
package com.briverex.ticker.standin

import biweekly.Biweekly
import biweekly.ICalendar
import biweekly.component.VEvent
import biweekly.util.Frequency
import biweekly.util.Recurrence
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nlf.calendar.LunarMonth
import com.nlf.calendar.Solar
import com.nlf.calendar.util.HolidayUtil
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.joda.time.LocalDate
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * A small HTTP server on loopback that keeps accounts, SMS codes, tokens, moments, labels, alerts,
 * time spans, files, the current app version and premium in memory and answers every call in the
 * app's Result form ({"code", "message", "data": [...]}); code 0 is success.
 */
object TickerServer {
    const val PORT = 47311

    private class Account(val id: Long, var phone: String?, var password: String?, var wechat: String?) {
        var nick = if (phone != null) "User ${phone!!.takeLast(4)}" else "WeChat user $id"
        var device: JsonElement? = null
        var premiumExpireAt: Long? = null
        val moments = LinkedHashMap<String, JsonObject>()
        val labels = LinkedHashMap<String, JsonObject>()
        val alerts = mutableListOf<JsonObject>()
        val spans = LinkedHashMap<String, Pair<Long, JsonObject>>()
    }

    private class Failure(val code: Int, message: String, val data: JsonArray = JsonArray()) : Exception(message)

    private val gson = Gson()
    private val accounts = mutableListOf<Account>()
    private val tokens = HashMap<String, Account>()
    private val codes = HashMap<String, String>()
    private val files = HashMap<String, ByteArray>()
    private val versions = HashMap<String, JsonObject>()
    private val media = mutableListOf<JsonObject>()
    private var server: HttpServer? = null

    @Synchronized
    fun start() {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0).apply {
            createContext("/") { handle(it) }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "TickerServer").apply { isDaemon = true } }
            start()
        }
    }

    /** The code last sent by SMS to phone (there is no phone here to receive it). */
    @Synchronized
    fun sentCode(phone: String): String? = codes[phone]

    /** Tells the server the newest release for a client type, as its operator would. */
    @Synchronized
    fun setVersion(clientType: String, versionCode: Int, versionName: String, updateLog: String, fileUrl: String) {
        versions[clientType] = gson.toJsonTree(mapOf("versionCode" to versionCode, "versionName" to versionName,
            "updateLog" to updateLog, "fileUrl" to fileUrl)).asJsonObject
    }

    /** Records a paid premium for the account of phone, as a payment would. */
    @Synchronized
    fun setPremium(phone: String, expireAt: Long) {
        accounts.first { it.phone == phone }.premiumExpireAt = expireAt
    }

    /** The names of the moments the account of phone holds, as its web client would list them. */
    @Synchronized
    fun momentNames(phone: String): List<String> = accounts.first { it.phone == phone }.moments.values.map { it["name"].asString }

    /** Adds a reminder for a moment of the account of phone, as the web client would. */
    @Synchronized
    fun addAlert(phone: String, momentUuid: String, durationMillis: Long, content: String) {
        accounts.first { it.phone == phone }.alerts.add(gson.toJsonTree(mapOf("momentUuid" to momentUuid,
            "duration" to durationMillis, "content" to content)).asJsonObject)
    }

    /** Offers a background picture or video (and the picture of its cover) for moments, as its operator would upload it. */
    @Synchronized
    fun addMedia(type: String, name: String, bytes: ByteArray, cover: ByteArray? = null) {
        files["oss/media/$name"] = bytes
        cover?.let { files["oss/media/$name.cover"] = it }
        media.add(gson.toJsonTree(mapOf("type" to type, "url" to "http://localhost:$PORT/oss/media/$name",
            "coverUrl" to cover?.let { "http://localhost:$PORT/oss/media/$name.cover" })).asJsonObject)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val body = exchange.requestBody.readBytes()
        if (path.startsWith("oss/")) return storage(exchange, path, body)
        if (path.startsWith("ics/")) return feed(exchange, path.removePrefix("ics/").removeSuffix(".ics").toLongOrNull())
        val params = HashMap<String, String>()
        parse(exchange.requestURI.rawQuery, params)
        if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
            parse(String(body), params)
        }
        val answer = JsonObject()
        try {
            val data = synchronized(this) {
                route("${exchange.requestMethod} $path", params, body, exchange.requestHeaders.getFirst("Authorization"))
            }
            answer.addProperty("code", 0)
            answer.addProperty("message", "OK")
            answer.add("data", data)
        } catch (e: Failure) {
            answer.addProperty("code", e.code)
            answer.addProperty("message", e.message)
            answer.add("data", e.data)
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun storage(exchange: HttpExchange, path: String, body: ByteArray) {
        val bytes = synchronized(this) {
            if (exchange.requestMethod == "PUT") {
                files[path] = body
                ByteArray(0)
            } else files[path]
        }
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { if (bytes != null) it.write(bytes) }
    }

    /** The iCalendar feed of an account's synced moments, one event each, repeating as the moment does. */
    private fun feed(exchange: HttpExchange, accountId: Long?) {
        val moments = synchronized(this) { accounts.firstOrNull { it.id == accountId }?.moments?.values?.toList() }
        val calendar = ICalendar()
        moments?.filter { it["deleteAt"]?.isJsonNull != false && it["solarDate"]?.isJsonNull == false }?.forEach { m ->
            val time = m["time"]?.takeUnless { it.isJsonNull }?.asLong
            calendar.addEvent(VEvent().apply {
                setUid(m["uuid"].asString)
                setSummary(m["name"]?.takeUnless { it.isJsonNull }?.asString)
                setDescription(m["note"]?.takeUnless { it.isJsonNull }?.asString)
                setDateStart(java.util.Date(m["solarDate"].asLong + (time ?: 0)), time != null)
                val period = m["periodType"]?.asInt ?: 0
                val frequency = when (period) { -1 -> Frequency.WEEKLY; -2 -> Frequency.MONTHLY; -3 -> Frequency.YEARLY; else -> Frequency.DAILY }
                if (period != 0) setRecurrenceRule(Recurrence.Builder(frequency).interval(if (period > 0) period else 1).build())
            })
        }
        val bytes = if (moments == null) ByteArray(0) else Biweekly.write(calendar).go().toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/calendar; charset=utf-8")
        exchange.sendResponseHeaders(if (moments == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parse(text: String?, into: MutableMap<String, String>) {
        text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun route(route: String, params: Map<String, String>, body: ByteArray, token: String?): JsonArray {
        fun param(name: String) = params[name]?.takeIf { it.isNotBlank() } ?: throw Failure(400, "$name is required")
        fun json() = JsonParser.parseString(String(body)).asJsonArray
        fun me() = if (token == null) throw Failure(401, "Please sign in") else tokens[token] ?: throw Failure(1003, "Sign-in expired")
        fun byPhone(phone: String) = accounts.firstOrNull { it.phone == phone }
        fun checkCode(phone: String, code: String) {
            if (codes[phone] != code) throw Failure(400, "Wrong verification code")
            codes.remove(phone)
        }
        fun freePhone(phone: String, me: Account?) {
            if (byPhone(phone).let { it != null && it != me }) throw Failure(400, "This phone belongs to another account")
        }
        return when (route) {
            "POST sms/code" -> none(codes.put(param("phone"), Random.nextInt(100000, 1000000).toString()))
            "POST sms/login" -> {
                val phone = param("phone")
                checkCode(phone, param("code"))
                signIn(byPhone(phone) ?: newAccount(phone, null, null))
            }
            "POST users/login" -> {
                val account = byPhone(param("phone"))
                if (account?.password == null || account.password != param("password")) throw Failure(400, "Wrong phone or password")
                signIn(account)
            }
            "POST users/register" -> {
                val phone = param("phone")
                val password = param("password")
                checkCode(phone, param("code"))
                if (byPhone(phone) != null) throw Failure(400, "This phone is already registered")
                signIn(newAccount(phone, password, null))
            }
            "POST users/password/reset" -> {
                val phone = param("phone")
                val password = param("password")
                checkCode(phone, param("code"))
                val account = byPhone(phone) ?: throw Failure(400, "No account has this phone")
                account.password = password
                array(user(account, null))
            }
            "PUT users/password" -> me().let {
                if (it.password != param("old")) throw Failure(400, "Wrong password")
                none(it.apply { password = param("password") })
            }
            "GET users/profile" -> array(user(me(), null))
            "GET users/bind" -> bindTypes(me())
            "POST users/logout" -> none(me().also { tokens.remove(token) })
            "PUT users/nick" -> none(me().apply { nick = param("nick") })
            "POST users/device" -> none(me().apply { device = JsonParser.parseString(String(body)) })
            "POST users/bind" -> me().let {
                val phone = param("phone")
                val password = param("password")
                checkCode(phone, param("code"))
                freePhone(phone, it)
                it.phone = phone
                it.password = password
                bindTypes(it)
            }
            "DELETE users" -> none(me().also { account -> accounts.remove(account); tokens.values.removeAll { it == account } })
            "POST sms/bind" -> me().let {
                val phone = param("phone")
                checkCode(phone, param("code"))
                freePhone(phone, it)
                none(it.apply { this.phone = phone })
            }
            "POST wechat/login" -> {
                // The open id is derived from the login code itself, so each fresh code makes a
                // new account; WeChat's OAuth gives the same openid for every code of one user.
                val openId = "wx-" + param("code")
                signIn(accounts.firstOrNull { it.wechat == openId } ?: newAccount(null, null, openId))
            }
            "POST users/wechat/bind" -> me().let {
                val openId = "wx-" + param("code")
                if (accounts.any { other -> other.wechat == openId && other != it }) throw Failure(400, "This WeChat belongs to another account")
                none(it.apply { wechat = openId })
            }
            "POST wechat/unbind" -> none(me().apply { wechat = null })
            "POST moments" -> me().let { account ->
                val sent = json().map { it.asJsonObject }
                val taken = sent.filter { m -> accounts.any { it != account && it.moments.containsKey(uuid(m)) } }
                if (taken.isNotEmpty()) throw Failure(403, "These moments belong to another account", array(*taken.toTypedArray()))
                sent.forEach { m ->
                    if (m["isPublic"]?.asBoolean == true) m.addProperty("status", "REVIEWING") else m.remove("status")
                    account.moments[uuid(m)] = m
                }
                array(*sent.toTypedArray())
            }
            "DELETE moments" -> me().let { account -> none(json().forEach { account.moments.remove(uuid(it.asJsonObject)) }) }
            "GET labels" -> array(*me().labels.values.toTypedArray())
            "POST labels" -> me().let { account ->
                json().forEach { account.labels[it.asJsonObject["name"].asString] = it.asJsonObject }
                array(*account.labels.values.toTypedArray())
            }
            "GET alerts" -> array(*me().alerts.toTypedArray())
            "GET timespan" -> {
                val since = params["updateAt"]?.toLongOrNull() ?: Long.MIN_VALUE
                array(*me().spans.values.filter { it.first > since }.map { it.second }.toTypedArray())
            }
            "GET timespan/moment" -> {
                val moment = param("uuid")
                array(*me().spans.values.map { it.second }.filter { it["momentUuid"]?.asString == moment }.toTypedArray())
            }
            "POST timespan" -> me().let { account ->
                val sent = json().map { it.asJsonObject }
                sent.forEach { account.spans[uuid(it)] = System.currentTimeMillis() to it }
                array(*sent.toTypedArray())
            }
            "DELETE timespan" -> me().let { account -> none(json().forEach { account.spans.remove(it.asString) }) }
            "GET media" -> array(*media.filter { it["type"].asString == param("type") }.toTypedArray())
            "GET version" -> array(*listOfNotNull(versions[param("clientType")]
                ?.takeIf { it["versionCode"].asInt > (params["versionCode"]?.toIntOrNull() ?: 0) }).toTypedArray())
            "GET premium" -> me().premiumExpireAt?.let { array(JsonObject().apply { addProperty("expireAt", it) }) } ?: JsonArray()
            "GET calendar" -> calendar(params["start"]?.let { LocalDate.parse(it) } ?: LocalDate.now(),
                params["days"]?.toIntOrNull() ?: 366)
            else -> throw Failure(404, "No such call: $route")
        }
    }

    private fun uuid(moment: JsonObject) = moment["uuid"]?.asString ?: throw Failure(400, "uuid is required")

    private fun none(@Suppress("UNUSED_PARAMETER") done: Any?) = JsonArray()

    private fun array(vararg items: JsonElement) = JsonArray().apply { items.forEach { add(it) } }

    private fun newAccount(phone: String?, password: String?, wechat: String?) =
        Account((accounts.maxOfOrNull { it.id } ?: 0) + 1, phone, password, wechat).also { accounts.add(it) }

    private fun signIn(account: Account): JsonArray {
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        return array(user(account, token))
    }

    private fun user(account: Account, token: String?) = JsonObject().apply {
        addProperty("id", account.id)
        addProperty("nick", account.nick)
        if (token != null) addProperty("accessToken", token)
    }

    private fun bindTypes(account: Account) = array(*listOfNotNull(
        account.phone?.let { gson.toJsonTree(mapOf("type" to "phone", "account" to it)) },
        account.wechat?.let { gson.toJsonTree(mapOf("type" to "wechat", "account" to it)) }
    ).toTypedArray())

    /** The almanac days from start on, computed with the lunar calendar and its holiday table. */
    private fun calendar(start: LocalDate, days: Int) = JsonArray().apply {
        for (i in 0 until days) {
            val date = start.plusDays(i)
            val solar = Solar.fromYmd(date.year, date.monthOfYear, date.dayOfMonth)
            val lunar = solar.lunar
            val holiday = HolidayUtil.getHoliday(date.year, date.monthOfYear, date.dayOfMonth)
            add(JsonObject().apply {
                addProperty("id", date.year * 10000L + date.monthOfYear * 100 + date.dayOfMonth)
                addProperty("year", date.year)
                addProperty("month", date.monthOfYear)
                addProperty("dayOfMonth", date.dayOfMonth)
                addProperty("suit", lunar.dayYi.joinToString(" "))
                addProperty("avoid", lunar.dayJi.joinToString(" "))
                addProperty("festival", (solar.festivals + lunar.festivals).joinToString(" "))
                addProperty("lunarYear", lunar.year)
                addProperty("lunarMonth", lunar.month)
                addProperty("lunarDayOfMonth", lunar.day)
                addProperty("lMonth", lunar.monthInChinese)
                addProperty("lDayOfMonth", lunar.dayInChinese)
                addProperty("gzDate", lunar.dayInGanZhi)
                addProperty("gzMonth", lunar.monthInGanZhi)
                addProperty("gzYear", lunar.yearInGanZhi)
                addProperty("isBigMonth", LunarMonth.fromYm(lunar.year, lunar.month)?.dayCount == 30)
                addProperty("animal", lunar.yearShengXiao)
                addProperty("solarTerm", lunar.jieQi)
                addProperty("cnDayOfWeek", lunar.weekInChinese)
                addProperty("term", holiday?.name)
                addProperty("status", if (holiday == null) 0 else if (holiday.isWork) 2 else 1)
            })
        }
    }
}
