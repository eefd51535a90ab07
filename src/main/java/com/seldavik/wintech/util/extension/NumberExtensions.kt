package com.seldavik.wintech.util.extension

import java.math.BigDecimal

/** 2.0 gives "2", 12.5 gives "12.5", 1e7 gives "10000000". */
fun Double.convertDoubleToPlainString(): String =
    BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()
