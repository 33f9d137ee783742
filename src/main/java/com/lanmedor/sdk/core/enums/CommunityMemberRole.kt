/*
 * Community member roles with fixed numeric codes, for example LEADER is 1.
 */
package com.lanmedor.sdk.core.enums

enum class CommunityMemberRole(val value: Int) {
    LEADER(1), MODERATOR(2), MEMBER(3)
}
