/*
 * A CloudSetting entry with an optional icon resource, a display name and a checked flag.
 */
package com.epson.fastfoto.onboarding.cloud_setting.data.model

data class ItemCloudSetting(
    var imageCloud: Int?,
    var nameCloud: String,
    var isChecked: Boolean
) : CloudSetting()
