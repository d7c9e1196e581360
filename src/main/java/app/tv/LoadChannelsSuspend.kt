/*
 * Fetches TV channels from the view model's repository, passing a null argument.
 */
package app.tv

import com.velnovex.zalvolia.data.model.DbTvChannelListData

suspend fun LoadChannelsSuspend(viewModel: TvChannelsViewModel): Result<DbTvChannelListData> {
    return viewModel.repository.getTvChannels(
        null
    )
}
