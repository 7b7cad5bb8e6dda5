/*
 * Integer codes that tell the SPP and GATT OTA channels apart.
 */
package com.pridalia.smart.ui.home.ha

object RepositoryConstants {
    const val OTA_CHANNEL_SPP = 0
    const val OTA_CHANNEL_GATT = 1
}
