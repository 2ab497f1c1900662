package com.zenratra.core.plugin

import com.explorestack.protobuf.openrtb.a_2

object Constant {
    /** The device's public IP, as the last geo answer stored it. */
    val ip: String?
        get() = a_2.e?.getString("ip")
}
