/*
 * Community visibility types with numeric codes: public is 1, private is 2.
 */
package com.lanmedor.sdk.core.enums

enum class CommunityType(val value: Int) {
    PUBLIC_COMMUNITY(1), PRIVATE_COMMUNITY(2)
}
