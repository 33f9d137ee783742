package com.lanmedor.sdk.data.eventbus

/**
 * Event carrying a community id and a welcome loop id; either may be null.
 */
class WelcomeLoopIdUpdateEvent(val communityId: String?, val welcomeLoopId: String?)
