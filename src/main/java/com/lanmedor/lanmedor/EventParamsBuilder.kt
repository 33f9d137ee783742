package com.lanmedor.lanmedor

object EventParamsBuilder {
    /** Pairs of key, value: buildParams("a", 1, "b", 2) gives {a=1, b=2}. */
    @JvmStatic
    fun buildParams(vararg keysAndValues: Any): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        for (i in 0 until keysAndValues.size - 1 step 2) params[keysAndValues[i].toString()] = keysAndValues[i + 1]
        return params
    }
}
