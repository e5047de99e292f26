/*
 * Common base type shared by the ItemCloudSetting and TitleCloudSetting entries.
 */
package com.epson.fastfoto.onboarding.cloud_setting.data.model

abstract class CloudSetting
