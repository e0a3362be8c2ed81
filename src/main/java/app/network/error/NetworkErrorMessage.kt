/*
 * Open base whose errorMessage holds the localized network-failure string, read at construction.
 */
package app.network.error

import com.priromex.yigua.R
import com.prinorio.lb_common.LbCommon

open class NetworkErrorMessage {
    val errorMessage: String = LbCommon.getContext().getString(R.string.network_request_fail)
}
