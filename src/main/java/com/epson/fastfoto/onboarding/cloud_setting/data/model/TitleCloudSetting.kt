/*
 * A CloudSetting entry that holds only a title string.
 */
package com.epson.fastfoto.onboarding.cloud_setting.data.model

data class TitleCloudSetting(
    var titleCloudSetting: String
) : CloudSetting()
