/*
 * The channels of a listing reply, in one list.
 */
package com.velnovex.zalvolia.data.model

data class DbTvChannelListData(
    val channels: List<DbTvChannel>
)
