package com.briverex.ticker.util

class C {
    external fun c(code1: Int, code2: Int, code3: Int, code4: Int, code5: Int);

    external fun k(): String;

    external fun m(s: String): String;

    external fun s(): String;

    companion object {
        /**
         * Runs on first use of C, so the library is loaded before any native call.
         */
        init {
            // the native methods are implemented in libitime
            System.loadLibrary("itime")
        }
    }
}
