/*
 * Gives the hex MD5 of the string's UTF-8 bytes, left-padded with zeros to 32 characters because
 * BigInteger drops leading zeros.
 */
package com.briverex.ticker.util.ext

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Md5
 */
fun String.md5(): String {
    val instance = MessageDigest.getInstance("MD5")
    val digest = instance.digest(toByteArray())
    val bigInt = BigInteger(1, digest)
    return bigInt.toString(16).padStart(32, '0')
}
