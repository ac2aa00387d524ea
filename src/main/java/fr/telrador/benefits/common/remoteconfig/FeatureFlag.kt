/*
 * Enumerates eight named feature flags as plain constants carrying no extra data.
 */
package fr.telrador.benefits.common.remoteconfig

enum class FeatureFlag { WIP_TELBETRA, WIP_CADO_V2, GET_PIN, PHONE_NUMBER_MANDATORY, BIMPLI_PLUS_CLOSING_FORM_V2, PHONE_NUMBER_CHANGE_24H_DELAY, ACTIVATE_OTP, GOOGLE_WALLET_IN_APP_ANDROID }
